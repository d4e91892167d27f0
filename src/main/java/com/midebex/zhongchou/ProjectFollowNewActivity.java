/*
 * Shows every investor who has followed one crowdfunding deal, identified by the deal id passed in
 * the intent. A list header shows the deal summary and its lead investor, and the rows below come
 * from the same paged "project_follow" request. A pull-down resets the page and reloads, and a
 * pull-up asks the page model for the next page first. Each successful response refills the
 * header, stores the server's paging info and hands the new rows to the adapter, which shares the
 * activity's list object.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.adapter.ProjectFollowAdapter;
import com.midebex.zhongchou.customview.RoundImageViewTwo;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.DealInfoModel;
import com.midebex.zhongchou.model.LeaderInfoModel;
import com.midebex.zhongchou.model.PageModel;
import com.midebex.zhongchou.model.ProjectFollowActEnquiry_info_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.ProjectFollowActModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;

import java.util.ArrayList;
import java.util.List;

public class ProjectFollowNewActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Injected by ViewUtils.inject in onCreate, so it is null until then; the header fields below
	 * are instead looked up by hand in registerTop.
	 */
	@ViewInject(R.id.list)
	private PullToRefreshListView mList;
	@ViewInject(R.id.title)
	private SDSimpleTitleView mTitle;
	/** 项目名称 */
	private TextView mTvProjectName;
	/** 发起人姓名 */
	private TextView mTvSponsorName;
	/** 所在地 */
	private TextView mTvLocation;
	/** 项目类型 */
	private TextView mTvType;
	/** 领投人布局 */
	private LinearLayout mLlLeader;
	/** 领投人头像 */
	private RoundImageViewTwo mRivImage;
	/** 领投人名字 */
	private TextView mTvLeadInvestor;
	/** 领投人名字前用户等级图标 */
	private ImageView mIvUserLevelIcon;
	/** 领头人 投资人类型 */
	private ImageView mIvType;
	/** 领投人职务 */
	private TextView mTvName;
	private TextView mTvLook;
	/** 领投人领投金额 */
	private TextView mTvLeadInvestorMoney;
	/** 领投人认投时间 */
	private TextView mTvRecognitionForTime;
	private TextView mTvIswilling;
	private TextView mTvHelpCount;
	private TextView mTvTeam;
	private TextView mTvProjectTeam;
	/**
	 * Shared backing list: the same instance is given to the adapter's constructor and to each
	 * updateListOriAndNew call.
	 */
	private List<ProjectFollowActEnquiry_info_listModel> mEnquiryInfoList;
	private ProjectFollowAdapter mAdapter;
	/**
	 * Holds the current page number sent as "page", and the paging state returned by the server
	 * that decides whether a pull-up may load more.
	 */
	private PageModel mPageModel;
	public static final String EXTRA_DEAL_ID = "extra_deal_id"; // //唯一标示
	private String mId;
	public static final String mStrTitle = "全部投资者";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_follow_new);
		ViewUtils.inject(this);
		init();
	}

	/**
	 * The order matters: mId must be read before any request, and the header must be added before
	 * bindDefaultData calls setAdapter.
	 */
	private void init() {
		initIntent();
		initTitle();
		initTopView();
		bindDefaultData();
		initPullListView();

	}

	/**
	 * mId may be null if the caller sent no extra; it is then sent as deal_id as is.
	 */
	private void initIntent() {
		mId = this.getIntent().getStringExtra(EXTRA_DEAL_ID); // //唯一标示
	}

	private void initTitle() {
		mTitle.setTitle(mStrTitle);
		mTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View v) {
				finish();
			}
		});
		mTitle.setLeftButton(getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
	}

	/**
	 * The header is added before setAdapter in bindDefaultData, as lists before KitKat accept
	 * headers only then.
	 */
	private void initTopView() {
		View viewTop = this.getLayoutInflater().inflate(
				R.layout.act_project_follow_top, null);
		registerTop(viewTop);
		this.mList.getRefreshableView().addHeaderView(viewTop);
	}

	private void registerTop(View viewTop) {
		mTvProjectName = (TextView) viewTop.findViewById(R.id.tv_project_name);
		mTvSponsorName = (TextView) viewTop.findViewById(R.id.tv_sponsor_name);
		mTvLocation = (TextView) viewTop.findViewById(R.id.tv_location);
		mTvType = (TextView) viewTop.findViewById(R.id.tv_type);
		mLlLeader = (LinearLayout) viewTop.findViewById(R.id.ll_leader);
		mRivImage = (RoundImageViewTwo) viewTop.findViewById(R.id.riv_image);
		mTvLeadInvestor = (TextView) viewTop
				.findViewById(R.id.tv_lead_investor);
		mIvUserLevelIcon = (ImageView) viewTop
				.findViewById(R.id.iv_user_level_icon);
		mIvType = (ImageView) viewTop.findViewById(R.id.iv_type);
		mTvName = (TextView) viewTop.findViewById(R.id.tv_name);
		mTvLook = (TextView) viewTop.findViewById(R.id.tv_look);
		mTvLook.setOnClickListener(this);
		mTvLeadInvestorMoney = (TextView) viewTop
				.findViewById(R.id.tv_lead_investor_money);
		mTvRecognitionForTime = (TextView) viewTop
				.findViewById(R.id.tv_recognition_for_time);
		mTvIswilling = (TextView) viewTop.findViewById(R.id.tv_iswilling);
		mTvHelpCount = (TextView) viewTop.findViewById(R.id.tv_help_count);
		mTvTeam = (TextView) viewTop.findViewById(R.id.tv_team);
		mTvProjectTeam = (TextView) viewTop.findViewById(R.id.tv_project_team);
	}

	private void bindDefaultData() {
		this.mPageModel = new PageModel();
		mEnquiryInfoList = new ArrayList<>();
		mAdapter = new ProjectFollowAdapter(mEnquiryInfoList, this);
		mList.setAdapter(mAdapter);
	}

	private void initPullListView() {
		// BOTH lets the user pull down to refresh and pull up to load more.
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMoreData();
			}
		});
		// Puts the list into the refreshing state, which fires the pull-down callback, so the
		// first page loads through refreshData.
		this.mList.setRefreshing();
	}
	
	private void refreshData()
	{
		this.mPageModel.resetPage();
		requestProjectFollowData(false);
	}

	private void loadMoreData()
	{
		// When increment reports no further page, no request is sent, so the pull-up indicator has
		// to be closed here by hand.
		boolean isCanLoadMore = this.mPageModel.increment();
		if(isCanLoadMore)
		{
			requestProjectFollowData(true);
		}else
		{
			SDToast.showToast("亲!没有更多数据了!");
			mList.onRefreshComplete();
		}
	}
	
	/**
	 * isLoadMore is captured by the callback so the adapter learns whether the rows came from a
	 * pull-up or a pull-down.
	 */
	private void requestProjectFollowData(final boolean isLoadMore) {
		RequestModel model = new RequestModel();
		model.putAct("project_follow");
		model.put("deal_id", mId);
		model.put("page", mPageModel.getPage());
		SDRequestCallBack<ProjectFollowActModel> callback = new SDRequestCallBack<ProjectFollowActModel>() {

			private Dialog dialog;

			@Override
			public void onStart() {
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				// The dialog is only set in onStart, hence the null check.
				if (dialog != null) {
					dialog.dismiss();
				}
				// Closes the pull indicator whether the request succeeded or not.
				mList.onRefreshComplete();
			}

			@Override
			public void onSuccessModel(ProjectFollowActModel actModel) {
				if (SDInterfaceUtil.isActModelNull(actModel)) {
					return;
				}
				switch (actModel.getResponse_code()) {
				// Only response code 1 updates the screen; any other code leaves the header, list
				// and page state as they were.
				case 1:
					initTopView(actModel.getDeal_info(),
							actModel.getLeader_info());
					// Page info from the server is stored before any later pull-up calls
					// increment.
					mPageModel.update(actModel.getPage());
					mAdapter.updateListOriAndNew(mEnquiryInfoList,
							actModel.getEnquiry_info_list(), isLoadMore);
					break;
				default:
					break;
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	/**
	 * Overload of the no-argument initTopView: that one builds and attaches the header, while this
	 * one fills it from a response.
	 */
	private void initTopView(DealInfoModel mDealInfoModel,
			LeaderInfoModel mLeaderInfoModel) {
		SDViewBinder.setViewText(mTvProjectName, mDealInfoModel.getName());
		SDViewBinder.setViewText(mTvSponsorName,
				"发起人:" + mDealInfoModel.getUser_name());
		// Province and city are joined by two spaces, e.g. "Zhejiang" and "Hangzhou" give
		// "Zhejiang  Hangzhou".
		SDViewBinder.setViewText(
				mTvLocation,
				mDealInfoModel.getProvince() + "  "
						+ mDealInfoModel.getCity());
		SDViewBinder.setViewText(mTvType, mDealInfoModel.getDeal_type());
		if (mLeaderInfoModel != null) {
			SDViewBinder.setImageView(mRivImage, mLeaderInfoModel.getImage());
			SDViewBinder.setViewText(mTvLeadInvestor,
					mLeaderInfoModel.getUser_name());
			SDViewBinder
					.setViewText(mTvName, mLeaderInfoModel.getIdentify_name());
			SDViewBinder.setViewText(mTvRecognitionForTime,
					"认投时间:" + mLeaderInfoModel.getCreate_time());
			// Maps 0 to unknown, 1 to willing and 2 to unwilling; any other value leaves the
			// previous text in place.
			switch (mLeaderInfoModel.getIs_partner()) {
			case 0:
				SDViewBinder.setViewText(mTvIswilling, "未知");
				break;
			case 1:
				SDViewBinder.setViewText(mTvIswilling, "愿意");
				break;
			case 2:
				SDViewBinder.setViewText(mTvIswilling, "不愿意");
				break;
			}

			SDViewBinder.setViewText(mTvHelpCount,
					mLeaderInfoModel.getLeader_help());
			SDViewBinder.setViewText(mTvTeam,
					mLeaderInfoModel.getLeader_for_team());
			SDViewBinder.setViewText(mTvProjectTeam,
					mLeaderInfoModel.getLeader_for_project());
			// The currency sign is appended to the raw value, e.g. 5000 shows as "5000元".
			SDViewBinder.setViewText(mTvLeadInvestorMoney,
					mLeaderInfoModel.getMoney() + "元");
			// The level icon is hidden when the URL is empty or null, so no blank space is kept
			// before the name.
			if (!TextUtils.isEmpty(mLeaderInfoModel.getUser_level_icon())) {
				mIvUserLevelIcon.setVisibility(View.VISIBLE);
				SDViewBinder.setImageView(mIvUserLevelIcon, mLeaderInfoModel.getUser_level_icon());
			} else {
				mIvUserLevelIcon.setVisibility(View.GONE);
			}
			// Only types 1 and 2 set an icon; other values keep whatever image the view already
			// has.
			switch (mLeaderInfoModel.getIs_investor()) {
			case 1:
				mIvType.setImageDrawable(getResources().getDrawable(
						R.drawable.investor_type_icon_1));
				break;
			case 2:
				mIvType.setImageDrawable(getResources().getDrawable(
						R.drawable.investor_type_icon_2));
				break;
			default:
				break;
			}

		} else {
			// Without a lead investor, the whole leader block is hidden rather than left with
			// empty fields.
			mLlLeader.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_look:
			break;

		default:
			break;
		}
	}
}
