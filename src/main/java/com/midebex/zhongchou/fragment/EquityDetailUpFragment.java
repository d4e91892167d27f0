/*
 * Shows the upper part of an equity deal page. It binds fields from an EquityDealActModel and its
 * nested deal info into injected views, then either plays a source video in a WebView or shows a
 * cover image, and places a brief-description WebViewFragment in a collapsible panel. The outer
 * model must be set through setEquityDealInfoActModel before onCreateView, because setupViews
 * reads it during inflation. Clicks go through onClick to helpers that send InterfaceServer
 * requests, and their callbacks open dialogs or start activities based on the returned status and
 * url codes. Fullscreen video borrows two containers from the host EquityDetailActivity and
 * switches screen orientation, and onDestroy tears the WebView down.
 */
package com.midebex.zhongchou.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.ApplyHeadmostActivity;
import com.midebex.zhongchou.BindPhoneActivity;
import com.midebex.zhongchou.EquityDetailActivity;
import com.midebex.zhongchou.LoginActivity;
import com.midebex.zhongchou.MortgatePayActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.YourInformationActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.view.dialog.CustomDialog;
import com.midebex.zhongchou.customview.dialog.DialogInvestorEnquiryPage;
import com.midebex.zhongchou.customview.dialog.DialogInvestorSaveMoney;
import com.midebex.zhongchou.customview.dialog.DialogSendUsermessage;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.EquityDealInfoActModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.EquityDealActModel;
import com.midebex.zhongchou.model.act.LeadInvestorApplicationActModel;
import com.midebex.zhongchou.utils.FragmentUtils;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.SDViewUtil;

public class EquityDetailUpFragment extends BaseFragment implements View.OnClickListener
{
	@ViewInject(R.id.frag_equity_detail_up_iv_image)
	private ImageView mIvImage;
	@ViewInject(R.id.frag_equity_detail_up_tv_project_name)
	private TextView mTvProjectName;
	@ViewInject(R.id.tv_status)
	private TextView mTv_status;
	@ViewInject(R.id.tv_limit_price_format)
	private TextView mTv_limit_price_format;
	@ViewInject(R.id.frag_equity_detail_up_pb_percent)
	private ProgressBar mPbPercent;
	@ViewInject(R.id.frag_equity_detail_up_tv_to_vote_for_number)
	private TextView mTvToVoteForNumber;
	@ViewInject(R.id.frag_equity_detail_up_tv_raise_fund)
	private TextView mTvRaiseFund;
	@ViewInject(R.id.frag_equity_detail_up_tv_enquiry_number)
	private TextView mTvEnquiryNumber;
	@ViewInject(R.id.frag_equity_detail_up_tv_financing_money)
	private TextView mTvFinancingMoney;
	@ViewInject(R.id.frag_equity_detail_up_tv_support_number)
	private TextView mTvSupportNumber;
	@ViewInject(R.id.frag_equity_detail_up_tv_residue_days)
	private TextView mTvResidueDays;
	@ViewInject(R.id.frag_equity_detail_up_tv_end_time)
	private TextView mTvEndTime;
	@ViewInject(R.id.tv_user_name)
	private TextView mTv_user_name;
	@ViewInject(R.id.tv_business_descripe)
	private TextView mTv_business_descripe;
	@ViewInject(R.id.ll_web)
	private LinearLayout mLl_web;
	@ViewInject(R.id.frag_equity_detail_up_btn_lead_investor)
	private Button mBtnLeadInvestor;
	@ViewInject(R.id.frag_equity_detail_up_btn_to_vote_for)
	private Button mBtnToVoteFor;
	@ViewInject(R.id.frag_equity_detail_up_btn_meet)
	private Button mBtnMeet;
	@ViewInject(R.id.frag_equity_detail_up_tv_description)
	private TextView mTvDescription;
	@ViewInject(R.id.wv_source_vedio)
	private WebView mWvSourceVedio;
	@ViewInject(R.id.iv_attention)
	private ImageView mIv_attention;
	@ViewInject(R.id.tv_attention)
	private TextView mTv_attention;
	@ViewInject(R.id.ll_attention)
	private LinearLayout mLl_attention;
	@ViewInject(R.id.ll_access)
	private LinearLayout mLlAccess;
	@ViewInject(R.id.tv_lead)
	private TextView mTvLead;
	@ViewInject(R.id.tv_istg)
	private TextView mTvIsTg;

	/**
	 * Holds the view that the WebChromeClient hands over for fullscreen playback. A non-null value
	 * means fullscreen is showing, which is what inCustomView reports.
	 */
	private View mFullVedioView;
	/**
	 * Kept so that onHideCustomView can tell the WebView its custom view has been removed.
	 */
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	/**
	 * Filled from mEquityDealActModel.getDeal_info() in setupViews. The click handlers read its
	 * id, so they depend on setupViews having found it non-null.
	 */
	private EquityDealInfoActModel mEquityDealInfoActModel;
	private EquityDealActModel mEquityDealActModel;
	/**
	 * Created only in initWebViewVidio, so it stays null when the deal has no source video.
	 */
	private SourceWebChromeClient source;

	/**
	 * Stores the outer EquityDealActModel, not the nested deal info. setupViews dereferences it,
	 * so this must be called before the view is created.
	 */
	public void setEquityDealInfoActModel(
			EquityDealActModel equityDealInfoActModel)
	{
		this.mEquityDealActModel = equityDealInfoActModel;
	}

	/**
	 * An is_focus of 1 shows the focused icon with the unfollow label. Any other value shows the
	 * unfocused icon with the follow label. This is the same branch setupViews applies at
	 * creation.
	 */
	public void refreshFocusText(EquityDealActModel actModel)
	{
		if (actModel.getIs_focus() == 1)
		{
			mIv_attention.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_is_focues));
			SDViewBinder.setViewText(mTv_attention, "取消关注");
		} else
		{
			mIv_attention.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_un_focues));
			SDViewBinder.setViewText(mTv_attention, "关注");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		View view = inflater.inflate(R.layout.frag_equity_detail_up, container,false);
		// Injection must come before init, or registeClick and setupViews would meet null fields.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	private void init()
	{
		registeClick();
		setupViews();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupViews()
	{
		// getDeal_info can be null. In that case every binding inside the next block is skipped
		// and only the access prompt is handled.
		mEquityDealInfoActModel = mEquityDealActModel.getDeal_info();
		if (mEquityDealInfoActModel != null)
		{
			// A non-empty video url hides the image and loads the url into the WebView. Otherwise
			// the WebView is hidden and the image is shown. The image is bound again just below in
			// both cases, but it stays hidden when a video is present.
			if(!TextUtils.isEmpty(mEquityDealInfoActModel.getSource_vedio())){
				mIvImage.setVisibility(View.GONE);
				initWebViewVidio(mEquityDealInfoActModel.getSource_vedio());
			}else{
				mWvSourceVedio.setVisibility(View.GONE);
				SDViewBinder.setImageFillScreenWidthByScale(mIvImage,mEquityDealInfoActModel.getImage());
			}
			
			SDViewBinder.setImageFillScreenWidthByScale(mIvImage,
					mEquityDealInfoActModel.getImage());
			SDViewBinder.setViewText(mTvProjectName,
					mEquityDealInfoActModel.getName());
			SDViewBinder.setViewText(mTv_status,
					mEquityDealInfoActModel.getEquity_status_expression(),
					mEquityDealInfoActModel.getEquity_color());
			SDViewBinder.setViewText(mTv_limit_price_format,
					mEquityDealInfoActModel.getLimit_price_format());
			// The (int) cast drops any fractional part, so a percent of 66.8 shows as 66.
			mPbPercent
					.setProgress((int) mEquityDealInfoActModel.getPercent());
			// getEquity_pb_color supplies a drawable resource id, not a color value.
			mPbPercent.setProgressDrawable(getResources().getDrawable(
					mEquityDealInfoActModel.getEquity_pb_color()));
			SDViewBinder.setViewText(mTvToVoteForNumber,
					mEquityDealInfoActModel.getGen_num());
			SDViewBinder.setViewText(mTvRaiseFund, "￥"
					+ mEquityDealInfoActModel.getInvote_money());
			SDViewBinder.setViewText(mTvEnquiryNumber,
					mEquityDealInfoActModel.getXun_num());
			SDViewBinder.setViewText(mTv_user_name,
					mEquityDealInfoActModel.getUser_name());
			// Reads is_focus from the outer model, matching the logic in refreshFocusText.
			if (mEquityDealActModel.getIs_focus() == 1)
			{
				mIv_attention.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_is_focues));
				SDViewBinder.setViewText(mTv_attention, "取消关注");
			} else
			{
				mIv_attention.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_un_focues));
				SDViewBinder.setViewText(mTv_attention, "关注");
			}

			// Each label is built by concatenation. For example, a limit price of 500000 renders
			// as "融资金额: 500000元".
			SDViewBinder.setViewText(mTvFinancingMoney,
					"融资金额: " + mEquityDealInfoActModel.getLimit_price() + "元");
			SDViewBinder.setViewText(mTvSupportNumber,
					"支持人数: " + mEquityDealInfoActModel.getPerson() + "人");
			SDViewBinder.setViewText(mTvResidueDays,
					"剩余天数: " + mEquityDealInfoActModel.getRemain_days() + "天");
			SDViewBinder.setViewText(mTvEndTime,
					"项目截至时间: " + mEquityDealInfoActModel.getEnd_time());
			SDViewBinder.setViewText(mTv_business_descripe,
					mEquityDealInfoActModel.getBusiness_descripe());
			
			// The detail panel starts collapsed, and clickDescription expands it. A
			// WebViewFragment is placed into ll_web only when the outer model has a non-empty
			// brief url.
			mLl_web.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mEquityDealActModel.getBiref_url()))
			{
				WebViewFragment webViewFragment = new WebViewFragment();
				webViewFragment.setmStrUrl(mEquityDealActModel.getBiref_url());
				// The fragment goes through getFragmentManager, the host's manager, into the
				// ll_web container of this fragment's layout.
				FragmentUtils.replaceFragment(getFragmentManager(),
						R.id.ll_web, webViewFragment);
			}
		}
		
		if (mEquityDealActModel != null)
		{
			// access 1 means the user may see the investment actions
			if (mEquityDealActModel.getAccess() != 1)
			{
				// Any other code hides the whole action block. The switch below then chooses the
				// prompt text.
				mLlAccess.setVisibility(View.GONE);

			}
			// Codes without a case leave mTvLead hidden, as registeClick left it. For example,
			// access 3 shows the bind-phone prompt, and clickTvLead then opens BindPhoneActivity.
			switch (mEquityDealActModel.getAccess())
			{
			case 0:
				mTvLead.setText("亲!您未登录!点击登录!");
				mTvLead.setVisibility(View.VISIBLE);
				break;
			case 2:
				mTvLead.setText("亲!您的等级不够!");
				mTvLead.setVisibility(View.VISIBLE);
				break;
			case 3:
				mTvLead.setText("亲!您未绑定手机，请先绑定手机!");
				mTvLead.setVisibility(View.VISIBLE);
				break;
			case 4:
				mTvLead.setText("亲!您身份为认证，请点击认证身份!");
				mTvLead.setVisibility(View.VISIBLE);
				break;
			case 5:
				mTvLead.setText("亲!您身份认证审核中!");
				mTvLead.setVisibility(View.VISIBLE);
				break;
			case 6:
				mTvLead.setText("亲!您身份认证审核失败！请点击重新认证!!");
				mTvLead.setVisibility(View.VISIBLE);
				break;
			case 1:
				mTvLead.setVisibility(View.GONE);
				break;
			}
		}
		
		// An ips_bill_no_pay of 1 selects the third-party escrow label, and any other value
		// selects the site payment label. Without deal info, the label keeps whatever the layout
		// gave it.
		if(mEquityDealInfoActModel != null && mEquityDealInfoActModel.getIps_bill_no_pay()==1){
			SDViewBinder.setViewText(mTvIsTg, "支付方式 : 第三方托管");
		}else if(mEquityDealInfoActModel != null){
			SDViewBinder.setViewText(mTvIsTg, "支付方式 : 网站支付");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebViewVidio(String vedio)
	{
		// The height is 16:9 of the screen width, with integer division done first. A width of
		// 1080 gives 1080/16 = 67, then 67*9 = 603, not 607.5.
		int width = SDViewUtil.getScreenWidth(getActivity());
		ViewGroup.LayoutParams lp = mWvSourceVedio.getLayoutParams();
		lp.height = (width / 16) * 9;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		mWvSourceVedio.setLayoutParams(lp);

		WebSettings webSettings = mWvSourceVedio.getSettings();
		// Enable Javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		// enable navigator.geolocation
		webSettings.setGeolocationEnabled(true);
		webSettings
				.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		// enable Web Storage: localStorage, sessionStorage
		webSettings.setDomStorageEnabled(true);

		// Allows the page to ask for new windows.
		webSettings.setSupportMultipleWindows(true);
		// Kept in a field so that hideCustomView can end fullscreen through the same client.
		source = new SourceWebChromeClient();
		mWvSourceVedio.setWebChromeClient(source);
		// myWebViewClient keeps link navigation inside this WebView.
		mWvSourceVedio.setWebViewClient(new myWebViewClient());
		mWvSourceVedio.loadUrl(vedio);
	}
	
	/**
	 * The cast assumes the host is EquityDetailActivity. Any other host throws ClassCastException
	 * here.
	 */
	private EquityDetailActivity getThisAct(){
		return (EquityDetailActivity)getActivity();
	}
	
	
    /**
     * True only while a fullscreen video view is attached. Callers can check this before calling
     * hideCustomView.
     */
    public boolean inCustomView() {  
        return (mFullVedioView != null);  
    }  
  
    /**
     * Delegates to the chrome client, which removes the full view and restores the detail layout,
     * then forces portrait once more.
     */
    public void hideCustomView() {  
        source.onHideCustomView();  
        getThisAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } 
	
	/**
	 * Sends the lead_investor_application action for this deal when logged in. When logged out it
	 * opens LoginActivity and sends nothing.
	 */
	private void requestEquityDealDetail()
	{
		if (!App.getApplication().isLoginState())
		{
			startActivity(new Intent(getActivity(),LoginActivity.class));
		} else
		{
			RequestModel model = new RequestModel();
			model.putAct("lead_investor_application");
			model.putUser();
			model.put("deal_id", mEquityDealInfoActModel.getId());
			SDRequestCallBack<LeadInvestorApplicationActModel> callback = new SDRequestCallBack<LeadInvestorApplicationActModel>()
			{
				private Dialog dialog;

				@Override
				public void onStart()
				{
					// The loading dialog is shown at start and dismissed in onFinish. The null
					// check covers an onFinish that arrives without a preceding onStart.
					dialog = SDDialogUtil.showLoading("");
				}

				@Override
				public void onFinish()
				{
					if (dialog != null)
					{
						dialog.dismiss();
					}
				}

				@Override
				public void onSuccessModel(LeadInvestorApplicationActModel actModel)
				{
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{
						// Only response_code 1 is acted on. Any other code is dropped without
						// feedback.
						switch (actModel.getResponse_code())
						{
						case 1:
							leadInvestorApplicationResult(actModel);
							break;
						default:
							break;
						}
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}
	
	/**
	 * For status 0, a url routes to one of three screens after the user confirms, and no url means
	 * the info text is toasted. Status 1 opens the save-money dialog, and status 2 confirms then
	 * opens ApplyHeadmostActivity. Unknown urls and statuses do nothing.
	 */
	private void leadInvestorApplicationResult(LeadInvestorApplicationActModel actModel){
		if(actModel.getStatus()==0){
			if(!TextUtils.isEmpty(actModel.getUrl())){
				if(actModel.getUrl().equals("investor#index")){
					CustomDialog.alert(actModel.getInfo(), "确定", new CustomDialog.OnConfirmListener(){
						@Override
						public void onConfirmListener() {
							getActivity().startActivity(new Intent(getActivity(),YourInformationActivity.class));
						}});
				}else if(actModel.getUrl().equals("investor#applicate_leader")){
					CustomDialog.alert(actModel.getInfo(), "确定", new CustomDialog.OnConfirmListener(){
						@Override
						public void onConfirmListener() {
							// The deal id travels under the extra key extra_equity_deal_id.
							startActivity(new Intent(getActivity(),ApplyHeadmostActivity.class).putExtra("extra_equity_deal_id", mEquityDealInfoActModel.getId()));
						}});
				}else if(actModel.getUrl().equals("account#mortgate_pay")){
					CustomDialog.alert(actModel.getInfo(), "确定", new CustomDialog.OnConfirmListener(){
						@Override
						public void onConfirmListener() {
							String id = mEquityDealInfoActModel.getId();
							// With an empty deal id, confirming just closes the alert and starts
							// nothing.
							if (!TextUtils.isEmpty(id))
							{
								Intent intent = new Intent(getActivity(),MortgatePayActivity.class);
								intent.putExtra("extra_id", id);
								startActivity(intent);
							}
						}});
				}
			}else{
				SDToast.showToast(actModel.getInfo());
			}
		}else if(actModel.getStatus()==1){
			// The dialog receives the deal id plus the box id and title from the response.
			new DialogInvestorSaveMoney(getActivity(), mEquityDealInfoActModel.getId(), actModel.getBoxid(), actModel.getTitle());
		}else if(actModel.getStatus()==2){
			CustomDialog.alert(actModel.getInfo(), "确定", new CustomDialog.OnConfirmListener(){
				@Override
				public void onConfirmListener() {
					startActivity(new Intent(getActivity(),ApplyHeadmostActivity.class).putExtra("extra_equity_deal_id", mEquityDealInfoActModel.getId()));
				}});
		}
	}
	
	/**
	 * Mirrors requestEquityDealDetail but sends continue_investor_application, and its results go
	 * to continueInvestorApplicationResult.
	 */
	private void RequestContinueInvestorApplication()
	{
		if (!App.getApplication().isLoginState())
		{
			startActivity(new Intent(getActivity(),LoginActivity.class));
		} else
		{
			RequestModel model = new RequestModel();
			model.putAct("continue_investor_application");
			model.putUser();
			model.put("deal_id", mEquityDealInfoActModel.getId());
			SDRequestCallBack<LeadInvestorApplicationActModel> callback = new SDRequestCallBack<LeadInvestorApplicationActModel>()
			{
				private Dialog dialog;

				@Override
				public void onStart()
				{
					dialog = SDDialogUtil.showLoading("");
				}

				@Override
				public void onFinish()
				{
					if (dialog != null)
					{
						dialog.dismiss();
					}
				}

				@Override
				public void onSuccessModel(LeadInvestorApplicationActModel actModel)
				{
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{
						switch (actModel.getResponse_code())
						{
						case 1:
							continueInvestorApplicationResult(actModel);
							break;
						default:
							break;
						}
					}
				}
			};
			InterfaceServer.getInstance().requestInterface(model, callback);
		}
	}
	
	/**
	 * Unlike the lead result, there is no applicate_leader url branch. Status 1 opens the enquiry
	 * page only when boxid equals enquiry_index_form, and status 2 does nothing here.
	 */
	private void continueInvestorApplicationResult(LeadInvestorApplicationActModel actModel){
		if(actModel.getStatus()==0){
			if(!TextUtils.isEmpty(actModel.getUrl())){
				if(actModel.getUrl().equals("investor#index")){
					CustomDialog.alert(actModel.getInfo(), "确定", new CustomDialog.OnConfirmListener(){
						@Override
						public void onConfirmListener() {
							getActivity().startActivity(new Intent(getActivity(),YourInformationActivity.class));
						}});
				}else if(actModel.getUrl().equals("account#mortgate_pay")){
					CustomDialog.alert(actModel.getInfo(), "确定", new CustomDialog.OnConfirmListener(){
						@Override
						public void onConfirmListener() {
							String id = mEquityDealInfoActModel.getId();
							if (!TextUtils.isEmpty(id))
							{
								Intent intent = new Intent(getActivity(),MortgatePayActivity.class);
								intent.putExtra("extra_id", id);
								startActivity(intent);
							}
						}});
				}
			}else{
				SDToast.showToast(actModel.getInfo());
			}
		}else if(actModel.getStatus()==1){
			if(actModel.getBoxid().equals("enquiry_index_form")){
				// Passes the server's inquiry_num along with the deal id.
				new DialogInvestorEnquiryPage(getActivity(),mEquityDealInfoActModel.getId(),actModel.getInquiry_num());
			}
		}
	}
	

	/**
	 * mTvLead starts hidden. setupViews runs after this method, so it can still show the lead
	 * prompt for the current access code.
	 */
	private void registeClick()
	{
		mTvDescription.setOnClickListener(this);
		mBtnLeadInvestor.setOnClickListener(this);
		mBtnToVoteFor.setOnClickListener(this);
		mBtnMeet.setOnClickListener(this);
		mLl_attention.setOnClickListener(this);
		mTvLead.setOnClickListener(this);
		// Hiding happens here, before setupViews, so an access code of 1 or an unlisted code
		// leaves the prompt hidden.
		mTvLead.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		// Clicks on ids not listed fall through with no action.
		switch (v.getId())
		{
		case R.id.ll_attention:
			clickLlAttention();
			break;
		case R.id.frag_equity_detail_up_tv_description:
			clickDescription();
			break;
		case R.id.frag_equity_detail_up_btn_lead_investor:
			clickLeadInvestor();
			break;
		case R.id.frag_equity_detail_up_btn_to_vote_for:
			clickToVoteFor();
			break;
		case R.id.frag_equity_detail_up_btn_meet:
			clickMeet();
			break;
		case R.id.tv_lead:
			clickTvLead();
			break;
		}
	}
	
	/**
	 * Maps access codes to screens: 0 opens login, 3 opens phone binding, and 4 and 6 open
	 * YourInformationActivity. Codes 1, 2, 5 and any unknown value do nothing.
	 */
	private void clickTvLead(){
		if(mEquityDealActModel!=null)
		{
			// One Intent is reused, and setClass picks the target in each case.
			Intent intent = new Intent();
			switch (mEquityDealActModel.getAccess())
			{
			case 2:
				break;
			case 0:
				intent.setClass(getActivity(), LoginActivity.class);
				getActivity().startActivity(intent);
				break;
			case 3:
				intent.setClass(getActivity(), BindPhoneActivity.class);
				getActivity().startActivity(intent);
				break;
			case 4:
				intent.setClass(getActivity(), YourInformationActivity.class);
				getActivity().startActivity(intent);
				break;
			case 5:
				break;
			case 6:
				intent.setClass(getActivity(), YourInformationActivity.class);
				getActivity().startActivity(intent);
				break;
			case 1:
				break;
			default:
				break;
			}
		}
	}

	// 点击关注
	private void clickLlAttention()
	{
		// Login is judged here by the presence of UcCenterActModel, not by isLoginState as
		// elsewhere in the file. The login screen is started with request code 1.
		if (App.getApplication().getUcCenterActModel() != null)
		{
			requestUcAccountDelfocus(mEquityDealInfoActModel.getId());
		} else
		{
			SDToast.showToast("亲!先登录哦!");
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 1);
		}

	}

	/**
	 * Sends uc_account_delfocus with the given deal id. On response code 1, it toasts the server
	 * message and asks the host activity to refresh the focus state.
	 */
	private void requestUcAccountDelfocus(String id)
	{
		RequestModel model = new RequestModel();
		model.putAct("uc_account_delfocus");
		model.putUser();
		model.put("id", id);
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>()
		{
			private Dialog dialog;

			@Override
			public void onStart()
			{
				dialog = SDDialogUtil.showLoading("");
			}

			@Override
			public void onFinish()
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
			}

			@Override
			public void onSuccessModel(BaseModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch (actModel.getResponse_code())
					{
					case 1:
						SDToast.showToast(actModel.getInfo());
						// Uses the same host cast as getThisAct.
						EquityDetailActivity act = (EquityDetailActivity)getActivity();
						act.refreshIsFocusInterface();
						break;
					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}

	/**
	 * A logged-in user who is not the deal owner gets the message dialog. If deal info is null or
	 * the owner is the current user, the cannot-message-yourself toast appears instead.
	 */
	private void clickMeet()
	{
		if (App.getApplication().isLoginState())
		{
			if (mEquityDealInfoActModel != null
					&& mEquityDealInfoActModel.getUser_id() != App
							.getApplication().getUcCenterActModel().getId())
			{
				new DialogSendUsermessage(getActivity(),
						mEquityDealInfoActModel.getUser_id());
			} else
			{
				SDToast.showToast("不能和自己私信");
			}

		} else
		{
			SDToast.showToast("请先登录");
		}
	}

	/**
	 * The status check runs first, so a closed or unstarted deal never reaches the continue
	 * request.
	 */
	private void clickToVoteFor()
	{
		if(verifyEquityStatus()){
			RequestContinueInvestorApplication();
		}
	}
	
	/**
	 * The status check runs first, and only then is the lead application request sent.
	 */
	private void clickLeadInvestor()
	{
		if(verifyEquityStatus()){
			requestEquityDealDetail();
		}
	}

	// status 0: not started, 1: in progress, 2: ended
	private boolean verifyEquityStatus(){
		// Returns true unless a blocking case matches. For example, status 1 with remain_days 0
		// toasts the time-up text and returns false, while an unlisted status such as 3 returns
		// true.
		boolean res = false;
		int equity_status = mEquityDealInfoActModel.getEquity_status();
		int residue_days = mEquityDealInfoActModel.getRemain_days();
		if(equity_status==0){
			SDToast.showToast("亲！项目还未开始！");
			return res;
		}else if(equity_status==1){
			if(residue_days<=0){
				SDToast.showToast("亲！项目筹资时间已到!");
			return res;
			}
		}else if(equity_status==2){
			SDToast.showToast("亲！项目已结束!!");
			return res;
		}
		res = true;
		return res;
	}
	
	/**
	 * Only GONE counts as collapsed, so an INVISIBLE panel is treated as expanded and collapses on
	 * the next click.
	 */
	private void clickDescription()
	{
		if (mLl_web.getVisibility() == View.GONE)
		{
			SDViewUtil.expand(mLl_web, getActivity());
			mTvDescription.setText("收起详情");
		} else
		{
			SDViewUtil.collapse(mLl_web, getActivity());
			mTvDescription.setText("展开详情");
		}
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    // pauseTimers acts on JavaScript timers for all WebViews in the process, not just this
	    // one.
	    mWvSourceVedio.onPause();
	    mWvSourceVedio.pauseTimers();
	}
	 
	@Override
	public void onResume() {
	    super.onResume();
	    mWvSourceVedio.onResume();
	    mWvSourceVedio.resumeTimers();
	    // Forces portrait unless landscape is already requested, so a fullscreen video keeps
	    // landscape across a resume.
	    if(getActivity().getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
	    	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Clears the host's fullscreen container first. The blank page then stops media before the
	    // clients are detached and the WebView is destroyed.
	    getThisAct().getmVideoFullView().removeAllViews();
	    mWvSourceVedio.loadUrl("about:blank");
	    mWvSourceVedio.stopLoading();
	    mWvSourceVedio.setWebChromeClient(null);
	    mWvSourceVedio.setWebViewClient(null);
	    mWvSourceVedio.destroy();
	    mWvSourceVedio = null;
	}
	
	/**
	 * Moves the WebView's fullscreen view into the host activity's full-view container and back,
	 * hiding the detail frame while fullscreen is showing.
	 */
	private class SourceWebChromeClient extends WebChromeClient {
		@Override  
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {  
            // Orientation and the detail frame change before the duplicate check. A second call
            // therefore still switches to landscape and hides the frame, even though its view is
            // rejected.
            getThisAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			getThisAct().getmFlDetail().setVisibility(View.INVISIBLE);
            if (mFullVedioView != null) {  
                // Should not be multiple mVideoFullView created.  
                callback.onCustomViewHidden();  
                return;  
            }  
            // The offered view lives in the host's container until onHideCustomView removes it.
            getThisAct().getmVideoFullView().addView(view);
            getThisAct().getmVideoFullView().setVisibility(View.VISIBLE);
            mFullVedioView = view;  
            mCustomViewCallback = callback;
            
        }
		@Override
        public void onHideCustomView() {
			
            // Does nothing when no fullscreen view is stored, so repeated calls are harmless.
            if (mFullVedioView != null) {
            	getThisAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mFullVedioView.setVisibility(View.GONE);  
                getThisAct().getmVideoFullView().removeView(mFullVedioView);
                mFullVedioView = null;
                getThisAct().getmVideoFullView().setVisibility(View.GONE);
                // The WebView is told the view is hidden only after the view has been removed and
                // the container hidden.
                mCustomViewCallback.onCustomViewHidden();  
                getThisAct().getmFlDetail().setVisibility(View.VISIBLE);
            }  
        }
	  }
	  
	 /**
	  * Loads every requested url into the same WebView and returns false, so navigation never
	  * leaves this view.
	  */
	 public class myWebViewClient extends WebViewClient {   
	        @Override  
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	            view.loadUrl(url);  
	            return false;  
	        }  
	          
	        @Override  
	        public void onPageFinished(WebView view, String url) {  
	                
	            //在每一次在网页加载结束时调用    
	            super.onPageFinished(view, url);  
	        }  
	          
	    }  
}
