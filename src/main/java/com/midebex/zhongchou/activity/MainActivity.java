package com.midebex.zhongchou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.fragment.mainfragment.JuBenFragment;
import com.midebex.zhongchou.fragment.mainfragment.NewHomeFragment;
import com.midebex.zhongchou.fragment.mainfragment.ProjectAndRoadFragment;
import com.midebex.zhongchou.fragment.mainfragment.UserFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * New main screen: a pager of the main tabs (home, projects, scripts, me) with a bottom radio bar
 * and a centre "+" button that opens the publish menu. The extras "home_page" and "page" pick the
 * starting tab by its index.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.vp_main)
    ViewPager mViewPager;
    @ViewInject(R.id.rg_main)
    RadioGroup mRadioGroup;
    @ViewInject(R.id.iv_add)
    ImageView iv_add;

    /**
     * Radio button ids in the same order as the fragments in the pager.
     */
    private final int[] mTabIds = {R.id.rb_home, R.id.rb_project, R.id.rb_juben, R.id.rb_user};

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsNeedFinishWhenOffLine = false;
        mIsNeedSlideFinishLayout = false;
        // This is the root screen, so back asks twice and then leaves the app.
        mIsExitApp = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_tabs);
        x.view().inject(this);

        mFragments.add(new NewHomeFragment());
        mFragments.add(new ProjectAndRoadFragment());
        mFragments.add(new JuBenFragment());
        mFragments.add(new UserFragment());

        // With a limit of size - 1 (3), all four tabs stay alive, so switching tabs never rebuilds
        // one.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This fires onCheckedChanged. That sees the pager already on this item and does
                // not move it again, which stops a loop.
                mRadioGroup.check(mTabIds[position]);
            }
        });
        mRadioGroup.setOnCheckedChangeListener(this);

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAdd();
            }
        });

        int page = getStartPage(getIntent());
        // Jumps without animation, then checks the matching radio button so the bar agrees.
        mViewPager.setCurrentItem(page, false);
        mRadioGroup.check(mTabIds[page]);
    }

    /**
     * "home_page" (from the home "more" buttons) wins over "page" (from logout); a missing or
     * out-of-range value opens the first tab.
     */
    private int getStartPage(Intent intent) {
        // Examples: "2" gives 2 and " 3 " gives 3, while "abc", "-1" or "7" give 0.
        String page = intent.getStringExtra("home_page");
        if (page == null) {
            page = intent.getStringExtra("page");
        }
        int index = 0;
        if (page != null) {
            try {
                index = Integer.parseInt(page.trim());
            } catch (NumberFormatException e) {
                index = 0;
            }
        }
        if (index < 0 || index >= mTabIds.length) {
            index = 0;
        }
        return index;
    }

    /**
     * The publish menu reads the login token, so a visitor is sent to the login screen first.
     */
    private void clickAdd() {
        if (BaseApplication.getInstance().isLogin()) {
            startActivity(new Intent(this, MainAddActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < mTabIds.length; i++) {
            // Moves only when the pager is elsewhere, which breaks the loop with onPageSelected.
            if (mTabIds[i] == checkedId && mViewPager.getCurrentItem() != i) {
                mViewPager.setCurrentItem(i, false);
            }
        }
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate, and FragmentPagerAdapter calls this only
            // when it has no fragment for the position.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
