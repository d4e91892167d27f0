/*
 * Pages through actor details, one ActorDetailFm per entry of the "actor_data" list. Every page
 * gets the whole list and its own position. A missing extra yields an empty list and no pages. The
 * back image closes the screen.
 */
package com.midebex.zhongchou.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.fragment.ActorDetailFm;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Cast page: one ActorDetailFm per actor of the "actor_data" list, opened on the one at
 * "curritem".
 */
public class ActorDetailActivity extends BaseActivity {

    @ViewInject(R.id.vp_actor)
    ViewPager vp_actor;

    private ArrayList<String> mActors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_actor_pager);
        // Injection follows setContentView, which has to happen before vp_actor is used below.
        x.view().inject(this);

        mActors = getIntent().getStringArrayListExtra("actor_data");
        if (mActors == null) {
            // An empty list keeps getCount from failing when the extra is missing.
            mActors = new ArrayList<>();
        }
        vp_actor.setAdapter(new ActorPagerAdapter(getSupportFragmentManager()));
        // This is set after the adapter, because ViewPager bounds the index by the adapter's
        // count.
        vp_actor.setCurrentItem(getIntent().getIntExtra("curritem", 0));
    }

    @Event(value = {R.id.iv_back})
    private void getEvent(View view) {
        finish();
    }

    private class ActorPagerAdapter extends FragmentPagerAdapter {

        public ActorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager holds no fragment for that
            // position yet.
            return ActorDetailFm.newInstance(mActors, position);
        }

        @Override
        public int getCount() {
            return mActors.size();
        }
    }
}
