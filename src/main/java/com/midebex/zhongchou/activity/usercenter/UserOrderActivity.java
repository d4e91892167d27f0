package com.midebex.zhongchou.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.fragment.order.AllOrderFragment;
import com.midebex.zhongchou.fragment.order.NotPayOrderFragment;
import com.midebex.zhongchou.fragment.order.PayOrderFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：订单的页面
 */
public class UserOrderActivity extends FragmentActivity {

    /**
     * Order screen with three tabs: all orders, unpaid, and orders the user supported.
     */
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
        tv_title.setText("我的订单");
        FragmentManager manager = getSupportFragmentManager();
        viewPager.setAdapter(new MyPagerAdapter(manager));
        // 接收要显示的页码
        int page = getIntent().getIntExtra("page", 0);
        // The adapter must be set before this call, or there are no pages to select.
        // setupWithViewPager then picks up the current item for the tab strip.
        viewPager.setCurrentItem(page);
        tab.setupWithViewPager(viewPager);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Forwarding to super lets FragmentActivity deliver results to fragments that started
     * activities for a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tab order follows the map's insertion order, which is the index used by the "page" extra.
     * Reordering the puts changes what each page number opens.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titles;


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new LinkedHashMap<>();
            fragments.put("全部订单", new AllOrderFragment());
            fragments.put("待支付", new NotPayOrderFragment());
            fragments.put("我支持的", new PayOrderFragment());
            // 标题按添加顺序取出
            titles=new ArrayList<>();
            // Titles are the map keys, so they must be unique. A duplicate would lose a tab and
            // shift later page indexes.
            titles.addAll(fragments.keySet());
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are found by title, keeping position i paired with the i-th title.
            return fragments.get(titles.get(position));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
