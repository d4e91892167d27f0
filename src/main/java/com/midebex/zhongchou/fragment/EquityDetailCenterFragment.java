/*
 * Shows one equity deal's detail section: the follower count, a lead investor block and four tabs,
 * each backed by a WebView that loads a page URL from the model. The model must be handed in
 * through setEquityDealActModel before the view is created, because onCreateView injects the
 * views, fills them from the model once and then builds the tabs. Tab clicks go from
 * SDViewNavigatorManager to wbVisibility, which leaves only the chosen WebView visible. A click on
 * the follow row opens ProjectFollowNewActivity for the deal.
 */
package com.midebex.zhongchou.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.ProjectFollowNewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.customview.SDSimpleTabView;
import com.midebex.zhongchou.model.act.EquityDealActModel;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.SDViewNavigatorManager;

public class EquityDetailCenterFragment extends BaseFragment implements View.OnClickListener
{

	/**
	 * Set only through setEquityDealActModel and read in setupViews and clickProjectFollow; when
	 * null, every view stays as inflated and the follow click does nothing.
	 */
	private EquityDealActModel mActModel;

	@ViewInject(R.id.frag_equity_detail_center_tab_first)
	private SDSimpleTabView mTabFirst;
	@ViewInject(R.id.frag_equity_detail_center_tab_second)
	private SDSimpleTabView mTabSecond;
	@ViewInject(R.id.frag_equity_detail_center_tab_third)
	private SDSimpleTabView mTabThird;
	@ViewInject(R.id.frag_equity_detail_center_tab_fourth)
	private SDSimpleTabView mTabFourth;

	@ViewInject(R.id.frag_equity_detail_center_web_first)
	private WebView mWbFirst;
	@ViewInject(R.id.frag_equity_detail_center_web_second)
	private WebView mWbSecond;
	@ViewInject(R.id.frag_equity_detail_center_web_third)
	private WebView mWbThird;
	@ViewInject(R.id.frag_equity_detail_center_web_fourth)
	private WebView mWbFourth;

	@ViewInject(R.id.frag_equity_detail_center_tv_look)
	private TextView mTvLook;
	
	
	@ViewInject(R.id.frag_equity_detail_center_tv_follows_number)
	private TextView mTvFollowsNumber;

	@ViewInject(R.id.frag_equity_detail_center_rivt_image)
	private RoundImageViewTwo mRivtImage;
	@ViewInject(R.id.frag_equity_detail_center_tv_lead_investor)
	private TextView mTvLeadInvestor;
	@ViewInject(R.id.frag_equity_detail_center_tv_name)
	private TextView mTvName;
	@ViewInject(R.id.frag_equity_detail_center_tv_recognition_for_time)
	private TextView mTvRecognitionForTime;
	@ViewInject(R.id.frag_equity_detail_center_tv_lead_investor_money)
	private TextView mTvLeadInvestorMoney;
	//头投
	@ViewInject(R.id.frag_equity_detail_center_ll_lingtou)
	private LinearLayout mLlLingtou;
	
	@ViewInject(R.id.frag_equity_detail_center_ll_project_follow)
    private LinearLayout mLlProjectFollow;
	
	@ViewInject(R.id.iv_iv_type)
	private ImageView mIvType;
	@ViewInject(R.id.iv_user_level_icon)
	private ImageView mIvUserLevelIcon;
	
	
	
	
	
	
	/**
	 * The four WebViews in tab order, so tab index n maps to wbitems[n]; stays null when no model
	 * was set, which wbVisibility checks.
	 */
	private WebView[] wbitems;

	/**
	 * Holds the four tabs and reports a click on one, with its index, to the listener set in
	 * initTabs.
	 */
	private SDViewNavigatorManager mViewManager = new SDViewNavigatorManager();

	/**
	 * Must be called before the view is created, because the model is read only once, during
	 * onCreateView.
	 */
	public void setEquityDealActModel(EquityDealActModel actModel)
	{
		this.mActModel = actModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_equity_detail_center, container, false);
		// Fills every @ViewInject field from the inflated layout; init touches these views, so it
		// has to come after this call.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	// ***** start init func

	@SuppressLint("SetJavaScriptEnabled")
	private void init()
	{
		// setupViews builds wbitems before initTabs wires tab clicks to wbVisibility, which needs
		// that array.
		setupViews();
		initTabs();
		registeClick();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupViews()
	{
		if (mActModel != null)
		{

			if (mActModel.getDeal_info() != null)
			{
				// Without deal info the follower count keeps its layout text.
				SDViewBinder.setViewText(mTvFollowsNumber, mActModel.getDeal_info().getPerson());
			}

			if (mActModel.getLeader_info() != null)
			{
				SDViewBinder.setImageView(mRivtImage, mActModel.getLeader_info().getImage());
				SDViewBinder.setViewText(mTvLeadInvestor, mActModel.getLeader_info().getUser_name());
				SDViewBinder.setViewText(mTvName, mActModel.getLeader_info().getIdentify_name());
				SDViewBinder.setViewText(mTvRecognitionForTime, mActModel.getLeader_info().getCreate_time());
				SDViewBinder.setImageView(mIvUserLevelIcon, mActModel.getLeader_info().getUser_level_icon());
				
				// An is_investor of 1 or 2 picks the matching type icon; any other value leaves
				// mIvType as the layout set it.
				switch (mActModel.getLeader_info().getIs_investor()) {
				case 1:
					mIvType.setImageDrawable(getResources().getDrawable(R.drawable.investor_type_icon_1));
					break;
				case 2:
					mIvType.setImageDrawable(getResources().getDrawable(R.drawable.investor_type_icon_2));
					break;
				default:
					break;
				}
				
				// Appends the yuan sign to the raw amount, so a money value of 5000 shows as
				// 5000元.
				mTvLeadInvestorMoney.setText(new StringBuilder().append(mActModel.getLeader_info().getMoney()).append("元").toString());
			} else
			{
				// With no lead investor, the whole lead investor block is hidden instead of
				// showing empty fields.
				mLlLingtou.setVisibility(View.GONE);
			}
			
			// Each WebView gets JavaScript turned on and loads its own URL from the model here at
			// creation, not when its tab is first chosen.
			wbitems = new WebView[] { mWbFirst, mWbSecond, mWbThird, mWbFourth };
			mWbFirst.getSettings().setJavaScriptEnabled(true);
			mWbFirst.loadUrl(mActModel.getBusiness_url());
			mWbSecond.getSettings().setJavaScriptEnabled(true);
			mWbSecond.loadUrl(mActModel.getTeams_url());
			mWbThird.getSettings().setJavaScriptEnabled(true);
			mWbThird.loadUrl(mActModel.getHistory_url());
			mWbFourth.getSettings().setJavaScriptEnabled(true);
			mWbFourth.loadUrl(mActModel.getPlans_url());
			
		}
	}

	private void initTabs()
	{
		mTabFirst.setTabName("商业模式");
		mTabSecond.setTabName("创业团队");
		mTabThird.setTabName("历史情况");
		mTabFourth.setTabName("未来计划");

		mTabFirst.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTabSecond.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTabThird.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTabFourth.mTxtTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		mTabFirst.setmTextColorNormal(getResources().getColor(R.color.gray_x));
		mTabSecond.setmTextColorNormal(getResources().getColor(R.color.gray_x));
		mTabThird.setmTextColorNormal(getResources().getColor(R.color.gray_x));
		mTabFourth.setmTextColorNormal(getResources().getColor(R.color.gray_x));

		mTabFirst.setmTextColorSelect(getResources().getColor(R.color.blue_x));
		mTabSecond.setmTextColorSelect(getResources().getColor(R.color.blue_x));
		mTabThird.setmTextColorSelect(getResources().getColor(R.color.blue_x));
		mTabFourth.setmTextColorSelect(getResources().getColor(R.color.blue_x));

		mTabFirst.setmBackgroundImageSelect(R.drawable.layer_white_stroke_blue_l_bot);
		mTabSecond.setmBackgroundImageSelect(R.drawable.layer_white_stroke_blue_l_bot);
		mTabThird.setmBackgroundImageSelect(R.drawable.layer_white_stroke_blue_l_bot);
		mTabFourth.setmBackgroundImageSelect(R.drawable.layer_white_stroke_blue_l_bot);

		mTabFirst.setmBackgroundImageNormal(R.drawable.layer_white_stroke_bot);
		mTabSecond.setmBackgroundImageNormal(R.drawable.layer_white_stroke_bot);
		mTabThird.setmBackgroundImageNormal(R.drawable.layer_white_stroke_bot);
		mTabFourth.setmBackgroundImageNormal(R.drawable.layer_white_stroke_bot);

		// The array order here fixes the index passed to onItemClick, and it must match the order
		// of wbitems.
		SDSimpleTabView[] items = { mTabFirst, mTabSecond, mTabThird, mTabFourth };
		mViewManager.setItems(items);
		mViewManager.setmListener(new SDViewNavigatorManager.SDViewNavigatorManagerListener()
		{

			@Override
			public void onItemClick(View v, int index)
			{
				// Index n selects wbitems[n]; with four tabs only 0 to 3 occur, and anything else
				// is ignored.
				switch (index)
				{
				case 0:
					wbVisibility(0);
					break;
				case 1:
					wbVisibility(1);
					break;
				case 2:
					wbVisibility(2);
					break;
				case 3:
					wbVisibility(3);
					break;
				default:
					break;
				}

			}
		});
		mViewManager.setSelectIndex(0, mTabFirst, true);
	}

	/**
	 * Shows only the WebView at index n and hides the rest, scrolling every one back to the top so
	 * a tab reopens at its start; for n = 2 the third is VISIBLE and the other three are GONE.
	 */
	private void wbVisibility(int n)
	{
		// Null when setupViews ran without a model.
		if (wbitems == null)
		{
			return;
		}
		for (int i = 0; i < wbitems.length; i++)
		{
			View v = wbitems[i];
			if (i == n)
			{
				v.setVisibility(View.VISIBLE);
				v.scrollTo(0, 0);
			} else
			{
				v.setVisibility(View.GONE);
				v.scrollTo(0, 0);
			}
		}
	}

	// ***** end init func

	private void registeClick()
	{
		mTvLook.setOnClickListener(this);
		mLlProjectFollow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.frag_equity_detail_center_ll_project_follow:
			clickProjectFollow();
			break;
		default:
			break;
		}

	}

	/**
	 * Opens the follow screen for this deal, passing the deal id as extra_deal_id; returns without
	 * acting when there is no model or no deal info.
	 */
	private void clickProjectFollow() {
		if (mActModel == null || mActModel.getDeal_info() == null) {
			return;
		}
		Intent intent = new Intent(getActivity(),ProjectFollowNewActivity.class);
		intent.putExtra("extra_deal_id", mActModel.getDeal_info().getId());
		startActivity(intent);
	}

}
