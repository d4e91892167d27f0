/*
 * Shows two tabbed pages of funding and cooperation requests under the title "资金&合作", reusing the
 * act_userfavorite layout. The adapter's constructor fills the activity's fragments map, and the
 * tab titles are taken from its keys in insertion order, so the tab strip and the pager match
 * position by position.
 */
package com.midebex.zhongchou.activity.usercenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseActivity;
import com.midebex.zhongchou.fragment.HeZuoNeedFragment;
import com.midebex.zhongchou.fragment.ZiJinNeedFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserZiJinHeZuoActivity extends BaseActivity {
	@ViewInject(R.id.tv_title)
	TextView tv_title;

	@ViewInject(R.id.tabs)
	TabLayout tab;
	@ViewInject(R.id.viewpager)
	ViewPager viewPager;
	/**
	 * Filled by MyPagerAdapter; the key order fixes the tab order.
	 */
	private LinkedHashMap<String, Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_userfavorite);
		x.view().inject(this);

		tv_title.setText("资金&合作");

		FragmentManager fragmentManager = getSupportFragmentManager();
		viewPager.setAdapter(new MyPagerAdapter(fragmentManager));
		// Builds the tabs from the adapter's page titles: position 0 is "资金需求" and position 1 is
		// "合作需求".
		tab.setupWithViewPager(viewPager);
	}


		/**
		 * Only the back icon is handled, and it closes the screen.
		 */
		@Event({R.id.iv_back})
	private void getEvent(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}

	}

	/**
	 * FragmentPagerAdapter keeps both fragment instances in the FragmentManager once they are
	 * created, unlike the state adapter used by the order screen.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<String> titles;

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			fragments = new LinkedHashMap<>();

			fragments.put("资金需求",new ZiJinNeedFragment());
			fragments.put("合作需求",new HeZuoNeedFragment());

			titles = new ArrayList<>();
			titles.addAll(fragments.keySet());
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(titles.get(position));
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
