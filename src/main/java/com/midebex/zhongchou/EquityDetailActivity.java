/*
 * Shows one equity crowdfunding project. It reads the project id from the launching intent,
 * requests "equity_deal_detail" from the server and fills up to four fragment containers from the
 * reply. The request callback is the hub: each reply stores the model and the share fields, and
 * two boolean flags decide whether it only refreshes the focus text in the top fragment, rebuilds
 * the fragments, or does a first load that adds them. The top fragment is also consulted by the
 * back key. The title bar's right button opens a share panel with the fields the last successful
 * reply set.
 */
package com.midebex.zhongchou;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.StickyScrollView;
import com.midebex.zhongchou.fragment.DealDetailCommentFragment;
import com.midebex.zhongchou.fragment.DealDetailDynamicFragment;
import com.midebex.zhongchou.fragment.EquityDetailCenterFragment;
import com.midebex.zhongchou.fragment.EquityDetailUpFragment;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.EquityDealActModel;
import com.midebex.zhongchou.umeng.UmengSocialManager;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;

/**
 * 股权详情页
 * 
 */
public class EquityDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Intent extra key under which callers pass the project id; the id is sent as the "id" request
	 * parameter.
	 */
	public final static String EXTRA_ID = "extra_id";
	public final static String mStrTitle = "项目详情";
	/**
	 * Request code that onActivityResult checks; a matching result with result code 1 triggers a
	 * refresh of the focus text only.
	 */
	public final static int ACT_DEALDETAIL_REQUEST_CODE = 1;

	@ViewInject(R.id.scrollview)
	private StickyScrollView mScrollView;
	@ViewInject(R.id.act_equity_detail_sd_title)
	private SDSimpleTitleView mSdTitle;
	@ViewInject(R.id.fl_video)
	private FrameLayout mVideoFullView;

	@ViewInject(R.id.iv_project_oper)
	private ImageView mIvProjectOper;
	@ViewInject(R.id.fl_detail)
	private FrameLayout mFlDetail;
	@ViewInject(R.id.iv_return_top)
	private ImageView mIvReturnTop;

	/**
	 * Top fragment, null until the first successful reply; until then focus refreshes do nothing
	 * and the back key does not finish the activity here.
	 */
	private EquityDetailUpFragment mEquityDetailUpFragment;
	private EquityDetailCenterFragment mEquityDetailCenterFragment;
	private DealDetailDynamicFragment dealDetailDynamicFragment;
	private DealDetailCommentFragment dealDetailDownFragment;

	private String mId;

	private EquityDealActModel mActModel;
	/**
	 * The share fields are copied from the last reply with response code 1 and read by clickShare.
	 */
	private String share_url;
	private String wx_share_url;
	private String share_content;
	private String share_imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_equity_detail);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		// The order matters: the id must be read before the request is built, and the listeners
		// are attached before any reply can arrive.
		initIntentData();
		initTitle();
		register();
		requestEquityDealDetail(false, false);
	}

	private void initIntentData() {
		mId = getIntent().getStringExtra(EXTRA_ID);
	}

	private void register() {
		mIvProjectOper.setOnClickListener(this);
		mIvReturnTop.setOnClickListener(this);
	}

	private void initTitle() {
		mSdTitle.setTitle(mStrTitle);
		mSdTitle.setLeftLinearLayout(new SDSimpleTitleView.OnLeftButtonClickListener() {
			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		});
		mSdTitle.setLeftButton(
				getResources().getString(R.string.backtrack),
				R.drawable.ic_header_left, null);
		mSdTitle.setRightButton(null, R.drawable.ic_action_share, null);

		mSdTitle.setRightLinearLayout(new SDSimpleTitleView.OnRightButtonClickListener() {

			@Override
			public void onRightBtnClick(View button) {
				clickShare();
			}
		});
	}

	/**
	 * 获取股权聚合详情
	 */
	private void requestEquityDealDetail(final boolean isRefreshFocus,
			final boolean isRefreshFragment) {
		// The request carries the action name, the user data added by putUser and the project id.
		RequestModel model = new RequestModel();
		model.putAct("equity_deal_detail");
		model.putUser();
		model.put("id", mId);

		SDRequestCallBack<EquityDealActModel> callBack = new SDRequestCallBack<EquityDealActModel>() {
			private Dialog dialog;

			@Override
			public void onStart() {
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(EquityDealActModel actModel) {
				// Replies whose model SDInterfaceUtil reports as null are ignored. Only response
				// code 1 updates state; any other code leaves the fragments and share fields as
				// they were.
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					mActModel = actModel;
					switch (mActModel.getResponse_code()) {
					case 1:
						share_url = mActModel.getShare_url();
						wx_share_url = mActModel.getWx_share_url();
						share_content = mActModel.getDeal_info().getName();
						share_imageUrl = mActModel.getDeal_info().getImage();

						// Flag examples: (true,false) only refreshes the focus text, and
						// (false,true) rebuilds the fragments. (false,false), the call made by
						// init, refreshes the focus text and then adds the fragments; on that
						// first call the top fragment is still null, so only the add has an
						// effect.
						if (isRefreshFocus) {

							refreshIsFocusText(mActModel);

						} else if (isRefreshFragment) {
							replaceFragment(mActModel);

						} else {
							refreshIsFocusText(mActModel);
							addFragment(mActModel);
						}
						break;

					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callBack);
	}

	/**
	 * Public entry that requests the detail again and updates only the focus text, leaving the
	 * fragments in place.
	 */
	public void refreshIsFocusInterface() {
		requestEquityDealDetail(true, false);
	}

	private void refreshIsFocusText(EquityDealActModel actModel) {
		if (mEquityDetailUpFragment != null) {
			mEquityDetailUpFragment.refreshFocusText(actModel);
		}
	}

	/**
	 * 如果可访问就显示这个fragment
	 */
	private void addFragment(EquityDealActModel actModel) {

		// The top fragment is always added with the stored model. The centre, dynamic and comment
		// fragments are added only when the reply's access value is 1, and the last two receive
		// the project id rather than the model.
		mEquityDetailUpFragment = new EquityDetailUpFragment();
		mEquityDetailUpFragment.setEquityDealInfoActModel(mActModel);
		addFragment(mEquityDetailUpFragment, R.id.act_equity_detail_fl_up);
		if (actModel.getAccess() == 1) {
			mEquityDetailCenterFragment = new EquityDetailCenterFragment();
			mEquityDetailCenterFragment.setEquityDealActModel(actModel);
			addFragment(mEquityDetailCenterFragment,
					R.id.act_equity_detail_fl_center);
			dealDetailDynamicFragment = new DealDetailDynamicFragment();
			addFragment(dealDetailDynamicFragment,
					R.id.act_equity_detail_fl_dynamic);
			dealDetailDynamicFragment.setmId(mId);
			dealDetailDownFragment = new DealDetailCommentFragment();
			addFragment(dealDetailDownFragment,
					R.id.act_equity_detail_fl_down);
			dealDetailDownFragment.setmId(mId);
		}

	}

	/**
	 * 框架已经加载后，若再加载就刷新
	 */
	private void replaceFragment(EquityDealActModel actModel) {

		// Builds the same layout as addFragment but through replaceFragmentNormal, so the
		// fragments in the four containers are swapped for new instances built from the latest
		// reply.
		mEquityDetailUpFragment = new EquityDetailUpFragment();
		mEquityDetailUpFragment.setEquityDealInfoActModel(mActModel);
		replaceFragmentNormal(mEquityDetailUpFragment,
				R.id.act_equity_detail_fl_up);

		if (mActModel.getAccess() == 1) {

			mEquityDetailCenterFragment = new EquityDetailCenterFragment();
			mEquityDetailCenterFragment.setEquityDealActModel(actModel);
			replaceFragmentNormal(mEquityDetailCenterFragment,
					R.id.act_equity_detail_fl_center);

			dealDetailDynamicFragment = new DealDetailDynamicFragment();
			replaceFragmentNormal(dealDetailDynamicFragment,
					R.id.act_equity_detail_fl_dynamic);
			dealDetailDynamicFragment.setmId(mId);

			dealDetailDownFragment = new DealDetailCommentFragment();
			replaceFragmentNormal(dealDetailDownFragment,
					R.id.act_equity_detail_fl_down);
			dealDetailDownFragment.setmId(mId);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == ACT_DEALDETAIL_REQUEST_CODE
				&& resultCode == 1) {
			requestEquityDealDetail(true, false);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void clickShare() {

		// The deal name becomes the share title and the image URL is passed as the text argument;
		// the plain URL and the wx URL are passed as separate links.
		String title = share_content;
		String text = share_imageUrl;
		String clickUrl = share_url;
		String wx_clickUrl = wx_share_url;
		UmengSocialManager.openShare("分享", title, text, clickUrl,
				wx_clickUrl, this, new SocializeListeners.SnsPostListener() {
					public void onStart() {
						SDToast.showToast("开始分享.");
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
							SocializeEntity entity) {
						// Status 200 shows nothing. Any other status shows a failure toast with
						// the code, and -101 adds an extra message saying authorization is
						// missing.
						if (stCode == 200) {
						} else {
							String eMsg = "";
							if (stCode == -101) {
								eMsg = "没有授权";
							}
							SDToast.showToast("分享失败[" + stCode + "] " + eMsg);
						}
					}
				});

	}

	@Override
	public void onEventMainThread(SDBaseEvent event) {
		super.onEventMainThread(event);
		// An event tagged "event_tuandetail_id" closes this screen.
		if ("event_tuandetail_id".equals(event
				.getEventTagString())) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_project_oper:
			clickIvProjectOper();
			break;
		case R.id.iv_return_top:
			clickIvReturnTop();
			break;
		default:
			break;
		}
	}

	private void clickIvProjectOper() {
		Intent intent = new Intent(this, ProjectOperActivity.class);
		startActivity(intent);
	}

	private void clickIvReturnTop() {
		// The scroll to the top runs as a runnable posted 100 ms after the tap, not at once.
		mScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrollView.scrollTo(0, 0);
			}
		}, 100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the back key, if the top fragment reports that a custom view is showing, that view is
		// hidden and the activity stays open; otherwise the activity finishes. While the top
		// fragment is still null, back does nothing here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mEquityDetailUpFragment != null) {
				if (mEquityDetailUpFragment.inCustomView()) {
					mEquityDetailUpFragment.hideCustomView();
				} else {
					finish();
				}
			}
		}
		return false;
	}

	/**
	 * Gives other code that holds this activity the fl_video container and the detail frame.
	 */
	public FrameLayout getmVideoFullView() {
		return mVideoFullView;
	}

	public FrameLayout getmFlDetail() {
		return mFlDetail;
	}

}
