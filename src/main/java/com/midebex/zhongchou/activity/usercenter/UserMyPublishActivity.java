package com.midebex.zhongchou.activity.usercenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.fragment.mypublish.UserMyPublishAllFragment;
import com.midebex.zhongchou.fragment.mypublish.UserMyPublishingFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows the notices the user published, in two tabs: in progress and all.
 */
public class UserMyPublishActivity extends BaseActivity {

    @ViewInject(R.id.iv_back)
    ImageView iv_back;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    //定义一个LinkedHashMap 用户记录所有的Fragment
    private LinkedHashMap<String, Fragment> fragments;
    @ViewInject(R.id.vp_store)
    ViewPager viewPager;
    @ViewInject(R.id.tb_store)
    TabLayout tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_second);
        x.view().inject(this);
        tv_title.setText("发布的通告");
        FragmentManager manager=getSupportFragmentManager();
        viewPager.setAdapter(new MyPagerAdapter(manager));
        tab.setupWithViewPager(viewPager);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Tab titles and pages share one LinkedHashMap, so tab order is insertion order. "进行中" is
     * first and is therefore the default page.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{
        private ArrayList<String> titles;

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // A new map and new fragments are built for each adapter instance.
            fragments =new LinkedHashMap<>();
            fragments.put("进行中",new UserMyPublishingFragment());
            fragments.put("全部",new UserMyPublishAllFragment());
            // 标题按添加顺序取出
            titles=new ArrayList<>();
            // Titles are also lookup keys, so they must stay distinct. A repeated title would
            // replace a page and reduce the tab count.
            titles.addAll(fragments.keySet());
        }

        @Override
        public Fragment getItem(int position) {
            // The page at a position is whichever fragment was stored under that position's title.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
