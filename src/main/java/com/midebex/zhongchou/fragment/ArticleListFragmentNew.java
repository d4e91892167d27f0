/*
 * Shows a titled news screen whose article categories come from a locally stored filter model.
 * Each category becomes a swipeable page with a matching tab. onCreateView injects the views and
 * then runs init, which sets up the title bar, fills mCatesListMdel and mStrTitle, and builds the
 * pager only when the stored model has at least one category. It then registers the pager and the
 * indicator as views the sliding menu ignores. The adapter reads both fields, so they must be
 * filled before initPager runs, and onHiddenChanged removes or re-adds the ignored views as the
 * fragment is hidden or shown.
 */
package com.midebex.zhongchou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.TabPageIndicator;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.effect.ZoomOutPageTransformer;
import com.midebex.zhongchou.model.ArticleListActCates_listModel;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;

import java.util.List;

public class ArticleListFragmentNew extends BaseFragment
{

	/** 标题栏 */
	@ViewInject(R.id.frag_articlelist_stv_title)
	private SDSimpleTitleView mStvTitle;

	/** 标签指示器 */
	@ViewInject(R.id.frag_articlelist_indicator)
	private TabPageIndicator mIndicator;

	/** 内容 */
	@ViewInject(R.id.frag_articlelist_pager)
	private ViewPager mAbstvContent;

	/**
	 * Category list shared with the adapter: position i in the pager uses element i here for its
	 * page id and index i of mStrTitle for its tab.
	 */
	private List<ArticleListActCates_listModel> mCatesListMdel;
	/**
	 * Has one slot per category, and getCount returns its length, so the page count equals the
	 * category count.
	 */
	private String[] mStrTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_article_list_new, container,
				false);
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init()
	{
		initTitle();
		initViewInfo();
		addIgnoredView();
	}

	/** 初始化标题栏 */
	private void initTitle()
	{
		mStvTitle.setTitle("新闻资讯");
		mStvTitle
				.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener()
				{
					@Override
					public void onLeftBtnClick(View button)
					{
						// The left title button opens or closes the sliding menu from BaseFragment
						// instead of navigating back.
						toggleSlidingMenu();
					}
				});
		mStvTitle.setLeftButton(null, R.drawable.ic_menu, null);
	}

	private void initViewInfo()
	{
		Init_filter_listActModel model = Init_filter_listModelDao
				.queryModel();
		if (model != null)
		{
			mCatesListMdel = model.getArticle_cates_list();
			// With a null or empty category list, no adapter is ever set, so the pager and tabs
			// stay empty.
			if (mCatesListMdel != null && mCatesListMdel.size() > 0)
			{
				mStrTitle = new String[mCatesListMdel.size()];
				for (int i = 0; i < mCatesListMdel.size(); i++)
				{
					// A category with an empty title leaves its slot null, so getPageTitle returns
					// null for that position while its page still exists.
					if (!TextUtils.isEmpty(mCatesListMdel.get(i).getTitle()))
					{
						mStrTitle[i] = mCatesListMdel.get(i).getTitle();
					}
				}
				initPager();
			}
		}

	}

	/***
	 * 初始化pagers
	 */
	private void initPager()
	{
		// Uses the child fragment manager, so page fragments live in this fragment.
		ArticleListItemFragmentAdapter adapter = new ArticleListItemFragmentAdapter(
				getChildFragmentManager());
		mAbstvContent.setAdapter(adapter);
		// The true flag makes the pager draw pages in reverse order while the zoom-out transform
		// animates them.
		mAbstvContent.setPageTransformer(true, new ZoomOutPageTransformer());
		// Called after setAdapter, because the indicator builds its tabs from the adapter's page
		// titles.
		mIndicator.setViewPager(mAbstvContent);
	}

	class ArticleListItemFragmentAdapter extends FragmentStatePagerAdapter
	{
		public ArticleListItemFragmentAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The cast holds because getItem only ever creates ArticleListItemFragment pages.
			ArticleListItemFragment dealsItemFragment = (ArticleListItemFragment) super
					.instantiateItem(container, position);
			return dealsItemFragment;
		}

		@Override
		public Fragment getItem(int position)
		{
			// Each page is created for its category id; for example, position 2 loads the articles
			// of the third category in the list.
			return ArticleListItemFragment.newInstance(mCatesListMdel
					.get(position).getId());
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return mStrTitle[position];
		}

		@Override
		public int getCount()
		{
			return mStrTitle.length;
		}

		/***
		 * 重置,刷新界面,更新数据
		 */
		@Override
		public int getItemPosition(Object object)
		{
			// Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page
			// instead of keeping existing ones.
			return POSITION_NONE;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		// While hidden, the pager and tabs are released from the ignore list so the menu swipe
		// works on other screens, and they are added back when the fragment is shown.
		if (hidden)
		{
			removeIgnoredView();
		} else
		{
			addIgnoredView();
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * 添加忽略滑动的控件
	 */
	private void addIgnoredView()
	{
		// getMainActivity can return null when the fragment is not attached to the main activity,
		// and then the sliding menu is left unchanged.
		if (getMainActivity() != null)
		{
			getMainActivity().getmSlidingMenu()
					.addIgnoredView(mAbstvContent);
			getMainActivity().getmSlidingMenu()
					.addIgnoredView(mIndicator);
		}
	}

	/**
	 * 移除忽略滑动的控件
	 */
	private void removeIgnoredView()
	{
		if (getMainActivity() != null)
		{
			getMainActivity().getmSlidingMenu()
					.removeIgnoredView(mAbstvContent);
			getMainActivity().getmSlidingMenu()
					.removeIgnoredView(mIndicator);
		}
	}
}
