/*
 * Shows a full-screen popup for building a search request from a keyword, a category picked in a
 * grid, a left/right tab choice and one of three listing tabs. The constructor runs init, which
 * inflates the layout and binds the views, then styles both tab groups and fills the category
 * grid. Tab listeners write into two shared fields: the top group sets mCurrentIndex and the
 * center group sets mSearchRequestParams.mR. The search button copies the keyword and the selected
 * category into the same params object. PostEvent then posts it on the default EventBus with a tag
 * chosen by mCurrentIndex, and dismisses the popup.
 */
package com.midebex.zhongchou.customview.dialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.adapter.SearchPopupAdapter;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.customview.ClearEditText;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.dao.Init_filter_listModelDao;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.model.Cate_ListModel;
import com.midebex.zhongchou.model.SearchRequestParams;
import com.midebex.zhongchou.model.act.Init_filter_listActModel;
import com.midebex.zhongchou.utils.SDUIUtil;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;
import com.midebex.zhongchou.utils.SDViewUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 搜索弹窗
 */
public class SearchPopupView extends BasePopupBottomView implements View.OnClickListener
{

	/**
	 * Size in sp given to the name text of all five tabs.
	 */
	public static final int TEXT_SIZE = 14;

	// 二级标签下的左右选择
	private SDSimpleTabView mTab_left;
	private SDSimpleTabView mTab_right;

	// 三个按钮
	private SDSimpleTabView mTab_rec;
	private SDSimpleTabView mTab_yure;
	private SDSimpleTabView mTab_new;

	// 不同的分类
	private GridView mGridView;
	private SearchPopupAdapter mSearchPopupAdapter;

	private ClearEditText mCet_key;

	/**
	 * Keeps the left and right tabs as one group with a single selection; its listener records the
	 * chosen index in mCurrentIndex.
	 */
	private SDViewNavigatorManager mViewManagerTop = new SDViewNavigatorManager();

	/**
	 * Groups the three listing tabs; its listener maps the tapped index to
	 * mSearchRequestParams.mR.
	 */
	private SDViewNavigatorManager mViewManagerCenter = new SDViewNavigatorManager();
	/**
	 * 0 means the left tab and 1 the right tab; PostEvent sends the equity search tag only for 1.
	 */
	private int mCurrentIndex;
	/**
	 * This one instance is changed and posted on every search, so a field set once (mR, isCate_id,
	 * mCate_id) keeps its value on later searches unless something overwrites it.
	 */
	private SearchRequestParams mSearchRequestParams = new SearchRequestParams();

	public SearchPopupView(Activity act)
	{
		super(act);
		init();
	}

	private void init()
	{
		View view = mInflater.inflate(R.layout.pop_search, null);
		setContentView(view);

		// The popup spans the whole screen, so the outer ll_out area lies under every tap that
		// misses the inner content.
		setWidth(SDUIUtil.getScreenWidth1(mActivity));
		setHeight(SDUIUtil.getScreenHeight1(mActivity));

		// register must run first, because initTabs, initTabCenter and bindAdapter use the views
		// it assigns; in any other order those fields are still null.
		register(view);
		initTabs();
		initTabCenter();

		bindAdapter();
	}

	private void register(View view)
	{
		// A tap on the outer layout closes the popup without searching.
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_out);
		ll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		mGridView = (GridView) view.findViewById(R.id.gridview);
		mTab_left = (SDSimpleTabView) view.findViewById(R.id.tab_left);
		mTab_right = (SDSimpleTabView) view.findViewById(R.id.tab_right);

		mCet_key = (ClearEditText) view.findViewById(R.id.cet_key);

		// The button is kept only as a local; its taps reach this class's onClick.
		Button mBtn_search = (Button) view.findViewById(R.id.btn_search);
		mBtn_search.setOnClickListener(this);

		mTab_rec = (SDSimpleTabView) view.findViewById(R.id.tab_rec);
		mTab_yure = (SDSimpleTabView) view.findViewById(R.id.tab_yure);
		mTab_new = (SDSimpleTabView) view.findViewById(R.id.tab_new);
	}

	/**
	 * Builds the category grid from the filter model cached by the DAO. When that model or its
	 * category list is null or empty, mSearchPopupAdapter stays null and clickBtnSearch leaves the
	 * category fields untouched.
	 */
	private void bindAdapter()
	{
		Init_filter_listActModel model = Init_filter_listModelDao.queryModel();
		if (model != null)
		{
			List<Cate_ListModel> cate = model.getCate_list();
			if (cate != null && cate.size() > 0)
			{
				mSearchPopupAdapter = new SearchPopupAdapter(cate, mActivity);
				mGridView.setAdapter(mSearchPopupAdapter);
				SDViewUtil.setGridViewHeightBasedOnChildren(mGridView);
			}
		}

	}

	private void initTabs()
	{
		// 名称
		mTab_left.setTabName(SysConfig.getInstance().getCP_NAME());
		mTab_right.setTabName(SysConfig.getInstance().getGQ_NAME());

		// 大小
		mTab_left.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				TEXT_SIZE);
		mTab_right.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				TEXT_SIZE);

		// 颜色
		mTab_left.setmTextColorNormal(mActivity.getResources().getColor(
				R.color.black_xx));
		mTab_right.setmTextColorNormal(mActivity.getResources().getColor(
				R.color.black_xx));

		mTab_left.setmTextColorSelect(mActivity.getResources().getColor(
				R.color.white));
		mTab_right.setmTextColorSelect(mActivity.getResources().getColor(
				R.color.white));

		// 隐藏哪一个
		if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 1)
		{
			mTab_right.setVisibility(View.GONE);
			// 背景图
			mTab_left
					.setmBackgroundImageSelect(R.drawable.layer_main_color_blue_corner_360);
		} else if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 2)
		{
			mTab_left.setVisibility(View.GONE);
			mTab_right
					.setmBackgroundImageSelect(R.drawable.layer_main_color_blue_corner_360);
		}
		// 都显示
		else
		{
			// 背景图
			mTab_left
					.setmBackgroundImageSelect(R.drawable.layer_main_color_blue_left_top_bot_corner_360);
			mTab_right
					.setmBackgroundImageSelect(R.drawable.layer_main_color_blue_right_top_bot_corner_360);

			mTab_left
					.setmBackgroundImageNormal(R.drawable.layer_white_left_top_bot_corner_360_stroke_blue_h);
			mTab_right
					.setmBackgroundImageNormal(R.drawable.layer_white_right_top_bot_corner_360_stroke_blue_h);
		}

		// The array order sets the indices the listener receives: 0 for left, 1 for right.
		mViewManagerTop.setItems(new SDSimpleTabView[] { mTab_left, mTab_right });
		mViewManagerTop
				.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
				{
					@Override
					public void onItemClick(View v, int index)
					{
						switch (index)
						{
						case 0:
						{
							mCurrentIndex = 0;

						}
							break;
						case 1:
						{
							mCurrentIndex = 1;
						}
							break;
						default:
							break;
						}

					}
				});

		// 使用设置中的SYS_INVEST_STATUS
		if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 1)
		{
			// The first selection matches the visibility above: status 2 selects the right tab at
			// index 1, which is the only one visible, and every other status selects the left tab
			// at index 0.
			mViewManagerTop.setSelectIndex(0, mTab_left, true);
		} else if (SysConfig.getInstance().getSYS_INVEST_STATUS() == 2)
		{
			mViewManagerTop.setSelectIndex(1, mTab_right, true);
		} else
		{
			mViewManagerTop.setSelectIndex(0, mTab_left, true);
		}

	}

	// tab_rec tab_yure tab_new
	private void initTabCenter()
	{
		// 三个按钮

		mTab_rec.setTabName("推荐项目");
		mTab_rec.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
		mTab_rec.setmTextColorNormal(mActivity.getResources().getColor(
				R.color.black_xx));
		mTab_rec.setmTextColorSelect(mActivity.getResources().getColor(
				R.color.white));
		mTab_rec.setmBackgroundImageSelect(R.drawable.layer_blue_h);
		mTab_rec.setmBackgroundImageNormal(R.drawable.layer_white);

		mTab_yure.setTabName("正在预热");
		mTab_yure.mTxtTabName
				.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
		mTab_yure.setmTextColorNormal(mActivity.getResources().getColor(
				R.color.black_xx));
		mTab_yure.setmTextColorSelect(mActivity.getResources().getColor(
				R.color.white));
		mTab_yure.setmBackgroundImageSelect(R.drawable.layer_blue_h);
		mTab_yure.setmBackgroundImageNormal(R.drawable.layer_white);

		mTab_new.setTabName("最新上线");
		mTab_new.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
		mTab_new.setmTextColorNormal(mActivity.getResources().getColor(
				R.color.black_xx));
		mTab_new.setmTextColorSelect(mActivity.getResources().getColor(
				R.color.white));
		mTab_new.setmBackgroundImageSelect(R.drawable.layer_blue_h);
		mTab_new.setmBackgroundImageNormal(R.drawable.layer_white);

		// Indices 0, 1 and 2 become mR values "rec", "yure" and "new". No center tab is selected
		// here, so mR keeps its initial value until the user taps one.
		mViewManagerCenter.setItems(new SDSimpleTabView[] { mTab_rec, mTab_yure, mTab_new });
		mViewManagerCenter
				.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
				{
					@Override
					public void onItemClick(View v, int index)
					{
						switch (index)
						{
						case 0:
						{
							mSearchRequestParams.mR = "rec";
						}
							break;
						case 1:
						{
							mSearchRequestParams.mR = "yure";
						}
							break;
						case 2:
						{
							mSearchRequestParams.mR = "new";
						}
							break;
						default:
							break;
						}

					}
				});
	}

	/**
	 * Only the search button has this class as its click listener.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_search:
		{
			clickBtnSearch();
		}
			break;

		default:
			break;
		}

	}

	/**
	 * The category fields are copied only when the grid has an adapter. mItemPosition is reset to
	 * 0 on every search, and the key is whatever the edit box holds, which may be an empty string.
	 */
	private void clickBtnSearch()
	{
		if (mSearchPopupAdapter != null)
		{
			Cate_ListModel model = mSearchPopupAdapter.getSelectedModel();
			mSearchRequestParams.mPosition = mSearchPopupAdapter.mSelectPos;
			mSearchRequestParams.isCate_id = true;
			mSearchRequestParams.mCate_id = model.getId();
			mSearchRequestParams.name = model.getName();
		}
		mSearchRequestParams.mItemPosition = 0;
		mSearchRequestParams.mKey = mCet_key.getText().toString();

		PostEvent(mSearchRequestParams);
	}

	/**
	 * The event code is the ordinal of the EnumEventTag constant, so reordering that enum changes
	 * the numbers receivers compare against.
	 */
	private void PostEvent(SearchRequestParams model)
	{
		if (mCurrentIndex == 1)
			EventBus.getDefault().post(
					new SDBaseEvent(model, EnumEventTag.EVENT_SEARCH_EQUITY_DEAL
							.ordinal()));
		else
			EventBus.getDefault().post(
					new SDBaseEvent(model, EnumEventTag.EVENT_SEARCH_DEAL
							.ordinal()));
		dismiss();
	}
}
