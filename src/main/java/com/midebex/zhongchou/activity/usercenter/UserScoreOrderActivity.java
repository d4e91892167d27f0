/*
 * Shows the user's score (points) orders in three swipeable tabs, titled 全部, 已发货 and 待发货, with an
 * All, Shipped and Pending fragment in that order. onCreate inflates the layout, injects the
 * annotated views, and attaches a MyPagerAdapter. It opens on the tab given by the "page" intent
 * extra and then links the TabLayout to the pager. The adapter fills the activity's fragments map,
 * and tab titles and page lookups both come from that map's key order.
 */
package com.midebex.zhongchou.activity.usercenter;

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
import com.midebex.zhongchou.fragment.order.AllScoreOrderFragment;
import com.midebex.zhongchou.fragment.order.HasSendScoreOrderFragment;
import com.midebex.zhongchou.fragment.order.NotHasSendScoreOrderFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户积分订单管理界面
 */
public class UserScoreOrderActivity extends FragmentActivity {

	@ViewInject(R.id.tb_store)
	TabLayout tab;
	@ViewInject(R.id.vp_store)
	ViewPager viewPager;
	@ViewInject(R.id.iv_back)
	ImageView iv_back;
	@ViewInject(R.id.tv_title)
	TextView tv_title;
	/**
	 * Filled by MyPagerAdapter's constructor, so it is null until the adapter is created in
	 * onCreate.
	 */
	private LinkedHashMap<String, Fragment> fragments;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_store_second);
		// Must run after setContentView so the annotated fields can be found in the inflated
		// layout; before it they are all null.
		x.view().inject(this);
		tv_title.setText("积分订单");
		FragmentManager manager = getSupportFragmentManager();
		viewPager.setAdapter(new MyPagerAdapter(manager));
		// With no "page" extra the first tab (All) is shown; 1 selects Shipped and 2 selects
		// Pending, following the map's insertion order.
		int page = getIntent().getIntExtra("page", 0);
		viewPager.setCurrentItem(page);
		// The tab labels are read from the adapter's getPageTitle, so the adapter has to be set
		// first.
		tab.setupWithViewPager(viewPager);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<String> titles;

		@Override
		public CharSequence getPageTitle(int position) {

			return titles.get(position);
		}

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			fragments = new LinkedHashMap<>();
			fragments.put("全部", new AllScoreOrderFragment());
			fragments.put("已发货", new HasSendScoreOrderFragment());
			fragments.put("待发货", new NotHasSendScoreOrderFragment());
			titles = new ArrayList<>();
			// LinkedHashMap keeps insertion order, so titles.get(0) is 全部, 1 is 已发货 and 2 is 待发货,
			// matching the tab positions.
			titles.addAll(fragments.keySet());

		}

		@Override
		public Fragment getItem(int position) {
			// Position maps to a title and the title maps back to its fragment, so both lookups
			// rely on the same key order.
			return fragments.get(titles.get(position));
		}



		@Override
		public int getCount() {
			return fragments.size();
		}


	}
}
