/*
 * Shows the signed-in user's account page: a pull-to-refresh scroll view with avatar, name,
 * location, an optional hosted-account balance, and a column of menu rows that each open another
 * activity. After the views are injected and set up, the view is put into its refreshing state.
 * That fires two parallel requests: one for user-center data, which is cached in mUcCenterActModel
 * and bound to the header and the third-party rows, and one for the hosted balance. The
 * user-center request is sent again on login-success and refresh-usercenter events, and on every
 * resume except the first one after creation, which a static flag tracks. Each row click first
 * passes a login check, and a user who is not logged in is sent to the login screen instead.
 */
package com.midebex.zhongchou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.ChangeInfoActivity;
import com.midebex.zhongchou.ConsigneeActivity;
import com.midebex.zhongchou.CreditDetailsActivity;
import com.midebex.zhongchou.IntegralDetailsActivity;
import com.midebex.zhongchou.InvestmentProjectsActivity;
import com.midebex.zhongchou.JinMingxiActivity;
import com.midebex.zhongchou.LoginActivity;
import com.midebex.zhongchou.PresentRecordActivity;
import com.midebex.zhongchou.ProjectDetailWebviewActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.RechargeLogActivity;
import com.midebex.zhongchou.RechargeRecordActivity;
import com.midebex.zhongchou.SecurityInformationActivity;
import com.midebex.zhongchou.UcAccountFocusListActivity;
import com.midebex.zhongchou.UcAccountListActivity;
import com.midebex.zhongchou.UcAccountProjectListActivity;
import com.midebex.zhongchou.UcInchargeActivity;
import com.midebex.zhongchou.UcRecommendActivity;
import com.midebex.zhongchou.WithdrawActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.common.CommonInterface;
import com.midebex.zhongchou.common.CommonInterface.CommonRequestCallBackInterface;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.customview.SDSimpleSetItemView;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.SDSimpleTitleView.OnLeftButtonClickListener;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.TgMoneyActModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.SDViewUtil;

/**
 * 
 * 个人中心
 * 
 */
public class UserCenterFragment extends BaseFragment implements OnClickListener
{

	// ===布局定義開始===
	@ViewInject(R.id.frag_user_center_ptrsv_all)
	private PullToRefreshScrollView mTerPtrsvAll;

	/** 头像 */
	@ViewInject(R.id.frag_user_center_tv_image)
	private RoundImageViewTwo mTerTvImage;
	/** 姓名 */
	@ViewInject(R.id.frag_user_center_tv_username)
	private TextView mTerTvUserName;
	/** 地址 */
	@ViewInject(R.id.frag_user_center_tv_location)
	private TextView mTerTvLocation;
	/** 账户资金 */
	@ViewInject(R.id.frag_user_center_tv_money)
	private TextView mTerTvMoney;
	/** 余额 */
	@ViewInject(R.id.frag_user_center_tv_money_yue)
	private TextView mYuE;

	/** 第三方托管账号 */
	@ViewInject(R.id.ll_bind_third)
	private SDSimpleSetItemView mLlBindThird;
	/** 投资项目 */
	@ViewInject(R.id.frag_user_center_ll_investment_projects)
	private SDSimpleSetItemView mTerLlRechargeInvestmentProjects;
	/** 推荐的项目 */
	@ViewInject(R.id.frag_user_center_ll_recommend_projects)
	private SDSimpleSetItemView mTerLlRechargeRecommendProjects;
	/** 充值日志 */
	@ViewInject(R.id.frag_user_center_ll_recharge_withdraw)
	private SDSimpleSetItemView mTerLlRechargeWithdraw;
	/** 支持的项目 */
	@ViewInject(R.id.frag_user_center_ll_support_project)
	private SDSimpleSetItemView mTerLlSupportProject;
	/** 我的项目 */
	@ViewInject(R.id.frag_user_center_ll_my_project)
	private SDSimpleSetItemView mTerLlMyProject;
	/** 关注的项目 */
	@ViewInject(R.id.frag_user_center_ll_my_interest_project)
	private SDSimpleSetItemView mTerLlMyInterestProject;
	/** 收支明细 */
	@ViewInject(R.id.frag_user_center_ll_payment_details)
	private SDSimpleSetItemView mTerLlPaymentDetails;
	/** 资料修改 */
	@ViewInject(R.id.frag_user_center_ll_modify_information)
	private SDSimpleSetItemView mTerLlModifyInformation;
	/** 收件地址管理 */
	@ViewInject(R.id.frag_user_center_ll_recipient_address_manager)
	private SDSimpleSetItemView mTerLlRecipientAddressManager;
	/** 积分明细 */
	@ViewInject(R.id.ll_integral_details)
	private SDSimpleSetItemView mLlIntegralDetails;
	/** 信用明细 */
	@ViewInject(R.id.ll_credit_details)
	private SDSimpleSetItemView mLlCreditDetails;
	/** 诚意金明细 */
	@ViewInject(R.id.ll_jin_mingxi)
	private SDSimpleSetItemView mLlJinMingXi;
	/** 安全信息 */
	@ViewInject(R.id.ll_security_information)
	private SDSimpleSetItemView mLlSecutityInformation;
	/** 提现日志 */
	@ViewInject(R.id.ll_withdraw_log)
	private SDSimpleSetItemView mLlWithDrawLog;
	/** 我的邀请 */
	@ViewInject(R.id.ll_call_for)
	private SDSimpleSetItemView mLlCallFor;
	/** 托管余额 start */
	@ViewInject(R.id.ll_tg_money)
	private LinearLayout mLlTgMoney;
	/**
	 * Holds the hosted balance that reqeustInterfaceTgMoney writes, formatted as "¥" plus the
	 * amount; it is only seen when bindData makes mLlTgMoney visible.
	 */
	@ViewInject(R.id.tv_tg_money)
	private TextView mTvTgMoney;

	/** 托管余额 end */

	@ViewInject(R.id.frag_user_center_stv_title)
	private SDSimpleTitleView mTerStvTitle;

	/** 支持的项目V */
	@ViewInject(R.id.frag_user_center_v_support_project)
	private View mTerVSupportProject;
	/** 投资的项目V */
	@ViewInject(R.id.frag_user_center_v_investment_projects)
	private View mTerVRechargeInvestmentProjects;


	// ===布局定義结束===

	private static final String mStrTitle = "用户中心";
	/**
	 * Set in init and cleared by the first onResume, so the resume right after creation does not
	 * send a second user-center request while the one started by setRefreshing is still running.
	 * Because it is static, every instance of this fragment shares it.
	 */
	private static boolean isFirstCreate = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(
				R.layout.frag_user_center, container, false);
		// Fills every @ViewInject field from rootView, and it must run before init, which
		// dereferences those fields.
		ViewUtils.inject(this, rootView);
		init();
		return rootView;
	}

	/**
	 * The order matters: views are set up first and initPullToRefreshScrollView comes last,
	 * because its setRefreshing call starts the network requests and those need the rows and title
	 * to be ready.
	 */
	private void init()
	{
		// These two money views stay hidden; bindData still writes the formatted money into
		// mTerTvMoney, and nothing here makes it visible again.
		mYuE.setVisibility(View.GONE);
		mTerTvMoney.setVisibility(View.GONE);
		UserCenterFragment.isFirstCreate = true;
		registeClick();
		initTitle();
		initItem();
		initPullToRefreshScrollView();
	}

	private void initPullToRefreshScrollView()
	{
		// Only pulling down from the top is enabled, so the empty pull-up callback below is never
		// needed.
		mTerPtrsvAll.setMode(Mode.PULL_FROM_START);
		mTerPtrsvAll.setOnRefreshListener(new OnRefreshListener2<ScrollView>()
		{

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView)
			{
				// Both requests go out together. Only the user-center request's onFinish ends the
				// refresh animation; the balance request does not touch the refresh state.
				requestInterfaceUc_center();
				reqeustInterfaceTgMoney();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView)
			{

			}
		});
		// Starting the refresh in code makes the library call onPullDownToRefresh, so the first
		// load happens here and shows the indicator.
		mTerPtrsvAll.setRefreshing();
	}

	private void initTitle()
	{
		mTerStvTitle.setTitle(mStrTitle);
		mTerStvTitle.setLeftLinearLayout(new OnLeftButtonClickListener()
		{

			@Override
			public void onLeftBtnClick(View v)
			{
				// The menu button on the left of the title toggles the sliding menu through the
				// inherited toggleSlidingMenu.
				toggleSlidingMenu();
			}
		});
		mTerStvTitle.setLeftButton(null, R.drawable.ic_menu, null);
	}

	/**
	 * Each row gets an icon, a title, a right arrow and a top, middle or bottom selector
	 * background, so rows look grouped. SYS_INVEST_STATUS decides which project rows show. With 1,
	 * the investment and recommended rows are hidden and the support row stays. With 2, the
	 * support row and its divider view are hidden. With any other value all three rows show.
	 */
	private void initItem()
	{
		// The balance block and the bind row both start hidden, and bindData reveals at most one
		// of them from view_tg.
		mLlTgMoney.setVisibility(View.GONE);
		mLlBindThird.setTitleImage(R.drawable.ic_account_tg);
		mLlBindThird.setTitleText("绑定第三托管账号");
		mLlBindThird.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mLlBindThird.setBackgroundImage(R.drawable.selector_single_item);
		mLlBindThird.setVisibility(View.GONE);

		// 支持的项目
		mTerLlSupportProject.setTitleImage(R.drawable.ic_support_project);
		mTerLlSupportProject.setTitleText("支持的项目");
		mTerLlSupportProject.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mTerLlSupportProject.setBackgroundImage(R.drawable.selector_single_item_top);
		// 投资状态为2时隐藏支持的项目
		if (SysConfig.getInstance().getSYS_INVEST_STATUS()==2){
			mTerLlSupportProject.setVisibility(View.GONE);
			mTerVSupportProject.setVisibility(View.GONE);
		}

		// 投资项目
		mTerLlRechargeInvestmentProjects.setTitleImage(R.drawable.ic_invest_project);
		mTerLlRechargeInvestmentProjects.setTitleText("投资的项目");
		mTerLlRechargeInvestmentProjects.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mTerLlRechargeInvestmentProjects.setBackgroundImage(R.drawable.selector_single_item_middle);
		// 投资状态为1时隐藏投资的项目
		if (SysConfig.getInstance().getSYS_INVEST_STATUS()==1){
			mTerLlRechargeInvestmentProjects.setVisibility(View.GONE);
			mTerVRechargeInvestmentProjects.setVisibility(View.GONE);
		}

		// 我的项目
		mTerLlMyProject.setTitleImage(R.drawable.ic_my_project);
		mTerLlMyProject.setTitleText("我的项目");
		mTerLlMyProject.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mTerLlMyProject.setBackgroundImage(R.drawable.selector_single_item_bottom);

		// 我的关注项目
		mTerLlMyInterestProject.setTitleImage(R.drawable.ic_attention_project);
		mTerLlMyInterestProject.setTitleText("关注的项目");
		mTerLlMyInterestProject.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mTerLlMyInterestProject.setBackgroundImage(R.drawable.selector_single_item_middle);

		// 我推荐的项目
		mTerLlRechargeRecommendProjects.setTitleImage(R.drawable.my_interest_project);
		mTerLlRechargeRecommendProjects.setTitleText("推荐的项目");
		mTerLlRechargeRecommendProjects.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mTerLlRechargeRecommendProjects.setBackgroundImage(R.drawable.selector_single_item_middle);
		// The recommended row follows the same status-1 rule as the investment row, but it has no
		// separate divider view to hide.
		if (SysConfig.getInstance().getSYS_INVEST_STATUS()==1){
			mTerLlRechargeRecommendProjects.setVisibility(View.GONE);
		}

		// 充值日志
		mTerLlRechargeWithdraw.setTitleImage(R.drawable.ic_recharge_withdraw);
		mTerLlRechargeWithdraw.setTitleText("充值日志");
		mTerLlRechargeWithdraw.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mTerLlRechargeWithdraw.setBackgroundImage(R.drawable.selector_single_item_middle);

		// Adds a red "充值" badge to the recharge-log row, with dp-converted paddings of 15, 5, 15
		// and 5. The badge has its own listener that opens UcInchargeActivity, while a tap on the
		// row itself goes through onClick to RechargeRecordActivity. This listener starts the
		// activity directly, without the login check that onClick applies.
		mTerLlRechargeWithdraw.setmTxtTitleNumber("充值", getResources().getColor(R.color.white),
                R.drawable.layer_red_round, SDViewUtil.dp2px(getActivity(), 15), SDViewUtil.dp2px(getActivity(), 5),
                SDViewUtil.dp2px(getActivity(), 15), SDViewUtil.dp2px(getActivity(), 5), new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), UcInchargeActivity.class));
			}
		});

		//提现日志
		mLlWithDrawLog.setTitleImage(R.drawable.ic_recharge_withdraw);
		mLlWithDrawLog.setTitleText("提现日志");
		mLlWithDrawLog.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mLlWithDrawLog.setBackgroundImage(R.drawable.selector_single_item_middle);
		// Same pattern with a blue "提现" badge: the badge opens WithdrawActivity, while the row
		// opens PresentRecordActivity through onClick and its login check.
		mLlWithDrawLog.setmTxtTitleNumber("提现", getResources().getColor(R.color.white),
				R.drawable.layer_blue_round, SDViewUtil.dp2px(getActivity(), 15), SDViewUtil.dp2px(getActivity(), 5),
				SDViewUtil.dp2px(getActivity(), 15), SDViewUtil.dp2px(getActivity(), 5), new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), WithdrawActivity.class));
					}
				});

		// 收支明细
		mTerLlPaymentDetails.setTitleImage(R.drawable.ic_payment_details);
		mTerLlPaymentDetails.setTitleText("收支明细");
		mTerLlPaymentDetails.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mTerLlPaymentDetails.setBackgroundImage(R.drawable.selector_single_item_middle);

		// 积分明细
		mLlIntegralDetails.setTitleImage(R.drawable.ic_payment_details);
		mLlIntegralDetails.setTitleText("积分明细");
		mLlIntegralDetails.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mLlIntegralDetails.setBackgroundImage(R.drawable.selector_single_item_middle);
		// 信用明细
		mLlCreditDetails.setTitleImage(R.drawable.ic_payment_details);
		mLlCreditDetails.setTitleText("信用明细");
		mLlCreditDetails.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mLlCreditDetails.setBackgroundImage(R.drawable.selector_single_item_middle);

		// 诚意金明细
		mLlJinMingXi.setTitleImage(R.drawable.ic_payment_details);
		mLlJinMingXi.setTitleText("诚意金明细");
		mLlJinMingXi.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mLlJinMingXi.setBackgroundImage(R.drawable.selector_single_item_middle);

		//我的邀请
		mLlCallFor.setTitleImage(R.drawable.ic_payment_details);
		mLlCallFor.setTitleText("我的邀请");
		mLlCallFor.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mLlCallFor.setBackgroundImage(R.drawable.selector_single_item_middle);

		// 资料修改
		mTerLlModifyInformation.setTitleImage(R.drawable.ic_modify_information);
		mTerLlModifyInformation.setTitleText("资料修改");
		mTerLlModifyInformation.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		// Uses the top selector because this row starts the second group, which ends with the
		// address-manager row.
		mTerLlModifyInformation.setBackgroundImage(R.drawable.selector_single_item_top);

		// 安全信息
		mLlSecutityInformation.setTitleImage(R.drawable.ic_safety_information);
		mLlSecutityInformation.setTitleText("安全信息");
		mLlSecutityInformation.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mLlSecutityInformation.setBackgroundImage(R.drawable.selector_single_item_middle);
		// 收件地址管理
		mTerLlRecipientAddressManager.setTitleImage(R.drawable.ic_recipient_address_manager);
		mTerLlRecipientAddressManager.setTitleText("收件地址管理");
		mTerLlRecipientAddressManager.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mTerLlRecipientAddressManager.setBackgroundImage(R.drawable.selector_single_item_middle);
	}

	/**
	 * The last successful user-center response. It stays null until the first success, and a
	 * failed request does not replace it. clickllBindThird reads acct_url from it.
	 */
	private UcCenterActModel mUcCenterActModel;


	/**
	 * The request itself is delegated to CommonInterface. onSuccess caches the model and binds it,
	 * and onFinish stops the pull-to-refresh indicator. This request also runs from events and
	 * onResume, when no pull is in progress.
	 */
	private void requestInterfaceUc_center() {
		CommonInterface.requestInterfaceUc_center(new CommonRequestCallBackInterface<UcCenterActModel>() {

			@Override
			public void onSuccess(UcCenterActModel model) {
				mUcCenterActModel = model;
				bindData(mUcCenterActModel);
			}

			@Override
			public void onFinish() {
				mTerPtrsvAll.onRefreshComplete();
			}
		});
	}

	/**
	 * A null model leaves every view as it was. view_tg decides the third-party rows: 0 hides
	 * both, 1 shows the balance block, and 2 shows the bind row. Any other value leaves their
	 * visibility unchanged.
	 */
	private void bindData(UcCenterActModel actModel) {
		if (actModel != null) {
			switch (actModel.getView_tg()) {
				case 0:  //隐藏第三方托管账户
					mLlBindThird.setVisibility(View.GONE);
					mLlTgMoney.setVisibility(View.GONE);
					break;
				case 1:  //显示托管余额
					mLlBindThird.setVisibility(View.GONE);
					mLlTgMoney.setVisibility(View.VISIBLE);
					break;
				case 2:  //显示第三方托管账户
					mLlBindThird.setVisibility(View.VISIBLE);
					mLlTgMoney.setVisibility(View.GONE);
					break;
			}
			// 用户名
			SDViewBinder.setViewText(mTerTvUserName, actModel.getUser_name());
			SDViewBinder.setViewText(mTerTvMoney, actModel.getMoney_format());
			// 头像
			SDViewBinder.setImageView(mTerTvImage, actModel.getImage());

			// Both province and city must be non-empty. For example, province "浙江" with an empty
			// city shows "未设置", and "浙江"/"杭州" shows "浙江  杭州" with two spaces.
			if (!TextUtils.isEmpty(actModel.getProvince()) && !TextUtils.isEmpty(actModel.getCity())) {
				mTerTvLocation.setText(actModel.getProvince() + "  " + actModel.getCity());
			} else {
				mTerTvLocation.setText("未设置");
			}
		}
	}

	@Override
	public void onEventMainThread(SDBaseEvent event)
	{
		// The base class handles the event first, and then the integer tag is mapped to an
		// EnumEventTag. Both handled events reload only the user-center data, not the hosted
		// balance.
		super.onEventMainThread(event);
		switch (EnumEventTag.valueOf(event.getEventTagInt()))
		{
			case EVENT_LOGIN_SUCCESS:
				requestInterfaceUc_center();
				break;
			case EVENT_REFRESH_USERCENTER_SUCCESS:
				requestInterfaceUc_center();
				break;
			default:
				break;
		}
	}

	/**
	 * Sends every row's click to this fragment's onClick. The badge buttons set up in initItem
	 * have their own listeners and are not registered here.
	 */
	private void registeClick()
	{
		mLlBindThird.setOnClickListener(this);
		mLlIntegralDetails.setOnClickListener(this);
		mLlCreditDetails.setOnClickListener(this);
		mLlJinMingXi.setOnClickListener(this);
		mLlSecutityInformation.setOnClickListener(this);
		mLlWithDrawLog.setOnClickListener(this);
		mTerLlRechargeInvestmentProjects.setOnClickListener(this);
		mTerLlRechargeRecommendProjects.setOnClickListener(this);
		mTerLlRechargeWithdraw.setOnClickListener(this);
		mTerLlSupportProject.setOnClickListener(this);
		mTerLlMyProject.setOnClickListener(this);
		mTerLlMyInterestProject.setOnClickListener(this);
		mTerLlPaymentDetails.setOnClickListener(this);
		mTerLlModifyInformation.setOnClickListener(this);
		mTerLlRecipientAddressManager.setOnClickListener(this);
		mLlCallFor.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// The login check comes before any navigation. If it fails, LoginActivity is opened and
		// this tap is dropped, so the user has to tap the row again after logging in.
		if (!checkLoginStatus())
		{
			return;
		}

		// Dispatches on the view id. An id without a case does nothing, and the address-manager
		// row is the only one started inline instead of through a helper.
		switch (v.getId())
		{
			case R.id.ll_bind_third:
				clickllBindThird();
				break;
			case R.id.frag_user_center_ll_support_project: // 支持的项目
				clickSupportProject();
				break;
			case R.id.frag_user_center_ll_investment_projects: // 投资的项目
				clickInvestmentProjects();
				break;
			case R.id.frag_user_center_ll_recommend_projects: // 推荐的项目
				clickRecommendProjects();
				break;
			case R.id.frag_user_center_ll_my_project: // 我的项目
				clickMyProject();
				break;
			case R.id.frag_user_center_ll_my_interest_project: // 关注的项目
				clickMyInterestProject();
				break;
			case R.id.frag_user_center_ll_recharge_withdraw: // 充值日志
				clickRechargeWithdraw();
				break;
		case R.id.ll_withdraw_log: // 提现日志
				clickWithDrawLog();
				break;
			case R.id.frag_user_center_ll_payment_details: // 收支明细
				clickPaymentDetails();
				break;
			case R.id.ll_integral_details: //积分明细
				clickIntegralDetails();
				break;
			case R.id.ll_credit_details: //信用明细
				clickCreditDetails();
				break;
			case R.id.ll_jin_mingxi: //诚意金明细
				clickJinMingXi();
				break;
			case R.id.ll_call_for: //我的邀请
				clickCallFor();
				break;
			case R.id.frag_user_center_ll_modify_information: // 资料修改
				clickChangeInfo();
				break;
			case R.id.ll_security_information: //安全信息
				clickSecurityInformation();
				break;
			case R.id.frag_user_center_ll_recipient_address_manager: // 收件地址管理
				startActivity(new Intent(getActivity(), ConsigneeActivity.class));
				break;
		}

	}

	/**
	 * Opens the invitation page in the web-view activity. It passes a form-style body of user
	 * name, user_pwd and from_type=ANDROID as extra_post_params, with the title "我的邀请".
	 */
	private void clickCallFor() {
		String url = "https://www.crowdfund.example/wap/index.php?ctl=referral";
		// Reads the application-wide model from App, not this fragment's mUcCenterActModel.
		UcCenterActModel model = App.getApplication().getUcCenterActModel();
		String content = "email="+model.getUser_name()+"&pwd="+model.getUser_pwd()+"&from_type=ANDROID";

		Intent intent = new Intent(getActivity(),
				ProjectDetailWebviewActivity.class);
		intent.putExtra(
				"extra_title",
				"我的邀请");
		intent.putExtra("extra_url", url);
		intent.putExtra("extra_post_params", content);
		startActivity(intent);

	}

	/**
	 * Does nothing until a user-center response has been cached and only if its acct_url is
	 * non-empty. Otherwise it opens that URL in the web view titled "第三方托管绑定".
	 */
	private void clickllBindThird(){
		/** 第三方托管账号 */
		if (mUcCenterActModel != null) {
			String acct_url = mUcCenterActModel.getAcct_url();
			if (!TextUtils.isEmpty(acct_url)) {
				Intent intent = new Intent(getActivity(),
						ProjectDetailWebviewActivity.class);
				intent.putExtra("extra_url", acct_url);
				intent.putExtra("extra_title", "第三方托管绑定");
				startActivity(intent);
			}
		}

	}

	private void clickJinMingXi(){
		/** 诚意金明细*/
		startActivity(new Intent(getActivity(), JinMingxiActivity.class));
	}

	private void clickIntegralDetails(){
		/*积分明细*/
		startActivity(new Intent(getActivity(), IntegralDetailsActivity.class));
	}

	private void clickCreditDetails() {
		/*信用明细*/
		startActivity(new Intent(getActivity(),
				CreditDetailsActivity.class));

	}

	private void clickSecurityInformation() {
		/*安全信息*/
		startActivity(new Intent(getActivity(),
				SecurityInformationActivity.class));
	}

	/**
	 * The withdraw-log row opens PresentRecordActivity; the 提现 badge on the same row opens
	 * WithdrawActivity instead.
	 */
	private void clickWithDrawLog() {
		/*提现日志*/
		startActivity(new Intent(getActivity(), PresentRecordActivity.class));

	}

	private void clickRecommendProjects()
	{
		/** 推荐的项目 */
		startActivity(new Intent(getActivity(), UcRecommendActivity.class));
	}

	private void clickInvestmentProjects()
	{
		/** 投资的项目 */
		startActivity(new Intent(getActivity(), InvestmentProjectsActivity.class));
	}

	/**
	 * The recharge-log row opens RechargeRecordActivity; its 充值 badge opens UcInchargeActivity.
	 */
	private void clickRechargeWithdraw()
	{
		/*充值日志*/
		startActivity(new Intent(getActivity(), RechargeRecordActivity.class));
	}

	/**
	 * The 收支明细 row opens RechargeLogActivity.
	 */
	private void clickPaymentDetails()
	{
		/** 收支明细 */
		startActivity(new Intent(getActivity(), RechargeLogActivity.class));
	}

	private void clickSupportProject()
	{
		/** 支持的项目 */
		startActivity(new Intent(getActivity(), UcAccountListActivity.class));
	}

	private void clickMyInterestProject()
	{
		/** 我的关注项目 */
		startActivity(new Intent(getActivity(), UcAccountFocusListActivity.class));
	}

	private void clickMyProject()
	{
		/** 我的项目 */
		startActivity(new Intent(getActivity(), UcAccountProjectListActivity.class));
	}

	private void clickChangeInfo()
	{
		/** 修改资料 */
		startActivity(new Intent(getActivity(), ChangeInfoActivity.class));
	}

	/**
	 * Lets other code start the same flow as a manual pull: the indicator shows, and both the
	 * user-center data and the hosted balance are requested again.
	 */
	public void refreshing()
	{
		mTerPtrsvAll.setRefreshing();
	}


	/** 托管余额 */
	private void reqeustInterfaceTgMoney() {
		// Builds a request with act "tg_money" plus the user fields that putUser adds, and sends
		// it separately from the user-center request.
		RequestModel model = new RequestModel();
		model.putAct("tg_money");
		model.putUser();

		SDRequestCallBack<TgMoneyActModel> handler = new SDRequestCallBack<TgMoneyActModel>() {
			@Override
			public void onSuccessModel(TgMoneyActModel actModel) {
				// The text changes only when the model passes the isActModelNull check and
				// response_code is 1. Otherwise the previous text stays. For example, ips_money
				// "100.00" is shown as "¥100.00".
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					if (actModel.getResponse_code() == 1) {
						SDViewBinder.setViewText(mTvTgMoney, "¥" + actModel.getIps_money());
					}
				}
			}
		};
		// The shared InterfaceServer sends the request, and the result comes back through
		// onSuccessModel above.
		InterfaceServer.getInstance().requestInterface(model, handler);
	}

	/** 检测登录状态 */
	private boolean checkLoginStatus()
	{
		// Reads the login state from the application object and opens LoginActivity from the host
		// activity when the user is not logged in.
		if (!App.getApplication().isLoginState())
		{
			Activity activity = getActivity();
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * The first resume after creation only clears the flag, since setRefreshing already loaded the
	 * data. Every later resume, such as coming back from ChangeInfoActivity, reloads the
	 * user-center data so the header shows any changes. The hosted balance is not reloaded on
	 * resume.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		if (UserCenterFragment.isFirstCreate)
		{
			UserCenterFragment.isFirstCreate = false;
		}
		else
		{
			requestInterfaceUc_center();
		}
	}
}
