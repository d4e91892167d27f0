/*
 * Fills the upper half of a crowdfunding deal detail screen from two models handed in before the
 * view is built: a list model for name, prices, progress, status and media, and a detail model for
 * focus state and access level. onCreateView injects the views, wires click handlers and then
 * binds them, choosing either a video WebView or a scaled image and a progress-bar colour per
 * status. Tapping the focus row sends a "uc_account_delfocus" request and asks the hosting
 * DealDetailActivity to refresh, while tapping the hint text opens login, phone-binding or
 * identity screens by access code. Fullscreen video from the WebView is moved into the activity's
 * video container with the orientation switched, and the host can check or leave that state
 * through inCustomView and hideCustomView.
 */
package com.midebex.zhongchou.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.midebex.zhongchou.BindPhoneActivity;
import com.midebex.zhongchou.DealDetailActivity;
import com.midebex.zhongchou.LoginActivity;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.YourInformationActivity;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.Deal_listModel;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.BaseModel;
import com.midebex.zhongchou.model.act.DealDetailActModel;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.utils.FragmentUtils;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDTimerDown;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewBinder;
import com.midebex.zhongchou.utils.SDViewUtil;

public class DealDetailTopFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Detail-response model. initInfo reads its focus flag whenever mDeal_listModel is set, so
	 * both setters must be called before the view is created.
	 */
	private DealDetailActModel mDealDetailActModel = null;

	public void setmDealDetailActModel(DealDetailActModel model)
	{
		mDealDetailActModel = model;
	}
	
	/**
	 * List-item model for the deal. When it is null, initInfo skips all list-model binding,
	 * including media, status and focus.
	 */
	public Deal_listModel mDeal_listModel;

	public void setmDeal_listModel(Deal_listModel mDeal_listModel) {
		this.mDeal_listModel = mDeal_listModel;
	}

	/**
	 * These fields are filled by ViewUtils.inject in onCreateView and stay null until then, so no
	 * method that touches them may run earlier.
	 */
	@ViewInject(R.id.project_listitem_iv_image)
	private ImageView mIv_image;
	@ViewInject(R.id.project_listitem_tv_name)
	private TextView mTv_name;
	@ViewInject(R.id.listitem_project_tv_support_amount)
	private TextView mTv_support_amount;
	@ViewInject(R.id.listitem_project_tv_limit_price)
	private TextView mTv_limit_price;
	@ViewInject(R.id.listitem_project_tv_percent)
	private TextView mTv_percent;
	@ViewInject(R.id.listitem_project_pb_percent)
	private ProgressBar mPb_percent;
	@ViewInject(R.id.listitem_project_tv_remaining_time)
	private TextView mTv_remaining_time;
	@ViewInject(R.id.tv_person)
	private TextView mTv_person;
	@ViewInject(R.id.listitem_project_tv_status)
	private TextView mTv_status;
	@ViewInject(R.id.tv_brief)
	private TextView mTv_brief;
	@ViewInject(R.id.tv_istg)
	private TextView mTvIsTg;
	@ViewInject(R.id.wv_source_vedio)
	private WebView mWvSourceVedio;
	@ViewInject(R.id.tv_time)
	private TextView mTv_time;
	@ViewInject(R.id.listitem_project_ll_leftdays)
	private LinearLayout mLl_leftDays;
	@ViewInject(R.id.listitem_project_tv_description)
	private TextView mTv_description;
	@ViewInject(R.id.listitem_project_tv_Leftdays)
	private TextView mTv_leftDays;
	@ViewInject(R.id.listitem_project_ll_web)
	private LinearLayout mLlWeb;
	@ViewInject(R.id.ll_pack_up)
	private LinearLayout mLl_pack_up;
	@ViewInject(R.id.listitem_project_ll)
	private LinearLayout mLl;
	@ViewInject(R.id.tv_lead)
	private TextView mTv_lead;
	@ViewInject(R.id.tv_attention)
	private TextView mTvAttention;
	@ViewInject(R.id.iv_attention)
	private ImageView mIvAttention;
	@ViewInject(R.id.ll_attention)
	private LinearLayout mLlAttention;
	@ViewInject(R.id.tv_user_name)
	private TextView mTvSupporterUsername;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.frag_deal_detail_uphalf, container, false);
		// Injection must come before init, because register and initInfo both dereference the
		// injected fields.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	
	private void init()
	{
		// register runs first and hides mTv_lead and the left-days row. initInfo then shows them
		// again only for an access code that needs a hint or for status 0.
		register();
		initInfo();
	}
	
	/**
	 * Re-applies the focus icon and label from a fresh detail model. A flag of 1 shows the focused
	 * icon with the unfollow text, and any other value shows the follow text.
	 */
	public void refreshFocusText(DealDetailActModel dealDetailActModel)
	{
		if(dealDetailActModel.getIs_focus() == 1)
		{
			//取消关注
			mIvAttention.setImageDrawable(getResources().getDrawable(R.drawable.ic_is_focues));
			SDViewBinder.setViewText(mTvAttention, "取消关注");
		}else 
		{
			mIvAttention.setImageDrawable(getResources().getDrawable(R.drawable.ic_un_focues));
			//关注
			SDViewBinder.setViewText(mTvAttention, "关注");
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void initInfo()
	{
		if(mDeal_listModel != null)
		{
			// vidio
			if(!TextUtils.isEmpty(mDeal_listModel.getSource_vedio()))
			{
				// A non-empty video URL hides the cover image and loads the video WebView.
				// Otherwise the WebView is hidden and the image is scaled to the screen width.
				mIv_image.setVisibility(View.GONE);
				initWebViewVidio(mDeal_listModel.getSource_vedio());
			}else 
			{
				mWvSourceVedio.setVisibility(View.GONE);
				// 图片
				SDViewBinder.setImageFillScreenWidthByScale(mIv_image, mDeal_listModel.getImage());
			}
			
			SDViewBinder.setViewText(mTv_name, mDeal_listModel.getName());
			SDViewBinder.setViewText(mTv_limit_price, "￥"+mDeal_listModel.getLimit_price());
			// The label keeps the raw percent, for example 150%, while setProgress clamps the bar
			// at its maximum.
			SDViewBinder.setViewText(mTv_percent, mDeal_listModel.getPercent()+"%");
			mPb_percent.setProgress(mDeal_listModel.getPercent());
			SDViewBinder.setViewText(mTv_support_amount, "¥"+mDeal_listModel.getTotal_virtual_price());
			SDViewBinder.setViewText(mTv_person, mDeal_listModel.getPerson());
			// The status text is drawn in the colour the model supplies with it.
			SDViewBinder.setViewText(mTv_status, mDeal_listModel.getStatus_expression(), mDeal_listModel.getColor());
			//设置简介
			if(!TextUtils.isEmpty(mDeal_listModel.getBrief()))
			{
				mTv_brief.setVisibility(View.VISIBLE);
				SDViewBinder.setViewText(mTv_brief, mDeal_listModel.getBrief());
			}else 
			{
				mTv_brief.setVisibility(View.GONE);			
			}
			//是否关注
			if(mDealDetailActModel.getIs_focus() == 1)
			{
				//取消关注
				mIvAttention.setImageDrawable(getResources().getDrawable(R.drawable.ic_is_focues));
				SDViewBinder.setViewText(mTvAttention, "取消关注");
			}else 
			{
				mIvAttention.setImageDrawable(getResources().getDrawable(R.drawable.ic_un_focues));
				//关注
				SDViewBinder.setViewText(mTvAttention, "关注");
			}
			//webView初始化
			mLlWeb.setVisibility(View.GONE);
			// The web detail and pack-up rows start hidden, and clickDescription expands them.
			mLl_pack_up.setVisibility(View.GONE);
			//展开详情中的web
			if(!TextUtils.isEmpty(mDeal_listModel.getBiref_url()))
			{
				// The brief page is loaded into project_listitem_ll_web now, even though the
				// container stays hidden until expanded.
				WebViewFragment webViewFragment = new WebViewFragment();
				webViewFragment.setmStrUrl(mDeal_listModel.getBiref_url());
				FragmentUtils.replaceFragment(getFragmentManager(), R.id.project_listitem_ll_web, webViewFragment);
			}
			
			// Status decides the time row and bar colour. 0 hides mLl and counts down to
			// left_begin_time on an orange bar, 1 is green, 2 shows the end time on a gray bar,
			// and 3 shows the remaining days on a blue bar. Any other value keeps the layout
			// defaults.
			switch (mDeal_listModel.getStatus()) {
			
				case 0:
				{
					//即将开始 未指定时间时候
					mLl.setVisibility(View.GONE);
					mLl_leftDays.setVisibility(View.VISIBLE);
					// SDTimerDown writes the countdown into mTv_leftDays. Its listener callbacks
					// are empty, so ticks and finishing trigger nothing else here.
					SDTimerDown timer = new SDTimerDown();
					timer.startCount(mTv_leftDays, mDeal_listModel.getLeft_begin_time(), new SDTimerDown.SDTimerDownListener()
					{
						
						@Override
						public void onTickFinish()
						{						
						}
						
						@Override
						public void onTick()
						{
							
						}
						
						@Override
						public void onStart()
						{
							
						}
					});
					//进度条颜色
					mPb_percent.setProgressDrawable(getResources().getDrawable(R.drawable.pb_orange_item_project));
					break;
				}
				case 1:
				{
					//即将开始  指定时间时候
					if(mDeal_listModel.getRemain_days() == 0)
					{
						// With remain_days at 0 the label switches to end time, so a deal with 0
						// days left shows its end time rather than a day count.
						SDViewBinder.setViewText(mTv_time, "结束时间");
						mTv_remaining_time.setText(mDeal_listModel.getEnd_time());
					}else 
					{
						mTv_remaining_time.setText(mDeal_listModel.getRemain_days_format());
					}
					//进度条颜色
					mPb_percent.setProgressDrawable(getResources().getDrawable(R.drawable.pb_green_item_project));
					break;
				}
				case 2:
				{
					//已完成
					SDViewBinder.setViewText(mTv_time, "结束时间");
					mTv_remaining_time.setText(mDeal_listModel.getEnd_time());
					//灰色进度条
					mPb_percent.setProgressDrawable(getResources().getDrawable(R.drawable.pb_gray_item_project));
					break;
				}
				case 3:
				{
					//预热中
					mTv_remaining_time.setText(mDeal_listModel.getRemain_days_format());
					//蓝色进度条
					mPb_percent.setProgressDrawable(getResources().getDrawable(R.drawable.pb_blue_item_project));
					break;
				}
			}
			//显示支持者文字
			InitActModel initModel = InitActModelDao.queryModel();
			SDViewBinder.setViewText(mTvSupporterUsername, mDeal_listModel.getUser_name(),initModel.getProgram_title());
		}
		
		if(mDealDetailActModel != null)
		{
			// The expand-details toggle stays visible only for access 1, so only users who may
			// view can open the detail web page.
			if(mDealDetailActModel.getAccess()!=1)
			{
				mTv_description.setVisibility(View.GONE);			
			}
			
			// Access codes 0, 2, 3, 4, 5 and 6 each show a hint (not logged in, level too low,
			// phone unbound, not verified, verification pending, verification failed), and 1 hides
			// it. clickTvLead acts only on 0, 3, 4 and 6.
			switch (mDealDetailActModel.getAccess())
			{
				case 0:
				{
					//未登录
					mTv_lead.setText("亲!您未登录!点击登录!");
					mTv_lead.setVisibility(View.VISIBLE);
					break;
				}
				case 1:
				{
					//能查看
					mTv_lead.setVisibility(View.GONE);
					break;
				}
				case 2:
				{
					//等级不能查看
					mTv_lead.setText("亲!您的等级不够!");
					mTv_lead.setVisibility(View.VISIBLE);
					break;
				}
				case 3:
				{
					//手机未绑定
					mTv_lead.setText("亲!您未绑定手机，请先绑定手机!");
					mTv_lead.setVisibility(View.VISIBLE);
					break;
				}
				case 4:
				{
					//未实名认证
					mTv_lead.setText("亲!您身份为认证，请点击认证身份!");
					mTv_lead.setVisibility(View.VISIBLE);
					break;
				}
				case 5:
				{
					//正在实名审核中
					mTv_lead.setText("亲!您身份认证审核中!");
					mTv_lead.setVisibility(View.VISIBLE);
					break;
				}
				case 6:
				{
					//实名失败
					mTv_lead.setText("亲!您身份认证审核失败！请点击重新认证!!");
					mTv_lead.setVisibility(View.VISIBLE);
					break;
				}
			}
			
			//托管与否
			if(mDeal_listModel.getIps_bill_no_pay() == 1)
			{
				// An ips_bill_no_pay of 1 is labelled third-party escrow, and anything else is
				// labelled website payment. This reads mDeal_listModel, so the list model is also
				// required here.
				SDViewBinder.setViewText(mTvIsTg, "第三方托管");				
			}else
			{
				SDViewBinder.setViewText(mTvIsTg, "网站支付");				
			}
		}
		
	}
	
	
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void initWebViewVidio(String vedio)
	{
		
		int width = SDViewUtil.getScreenWidth(getActivity());  
	    				
		ViewGroup.LayoutParams lp = mWvSourceVedio.getLayoutParams();
		// The height is 16:9 of the screen width, with integer division done first. For a width of
		// 1080, 1080/16 is 67, and 67*9 is 603 px rather than the exact 607.5.
		lp.height = width/16*9;
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
		mWvSourceVedio.setLayoutParams(lp);		
		WebSettings webSettings = mWvSourceVedio.getSettings();
		// Turns on JavaScript, plugins, DOM storage and multiple windows for the page that plays
		// the video.
		webSettings.setJavaScriptEnabled(true); 
		webSettings.setPluginState(WebSettings.PluginState.ON); 
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportMultipleWindows(true);
		
		// Kept in a field so hideCustomView can call onHideCustomView directly. It is only
		// assigned when a video URL exists, so hideCustomView relies on initWebViewVidio having
		// run.
		source = new SourceWebChromeClient();
		mWvSourceVedio.setWebChromeClient(source); 
		mWvSourceVedio.setWebViewClient(new myWebViewClient());
		
		mWvSourceVedio.loadUrl(vedio);
		
		
	}
	
	/**
	 * Fullscreen state: mFullVedioView is non-null while the WebView's custom view sits in the
	 * activity's container. The saved callback must be invoked when that view is hidden.
	 */
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	private SourceWebChromeClient source;
	private View mFullVedioView;
	
	
	/**
	 * Landscape and the hidden detail frame are applied before the check. If a view is already
	 * shown, the new one is declined at once through its callback.
	 */
	private class SourceWebChromeClient extends WebChromeClient{
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback)
		{
			getThisAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			getThisAct().getmFlDetail().setVisibility(View.INVISIBLE);

			if (mFullVedioView != null)
			{
				callback.onCustomViewHidden();
				return;
			}

			getThisAct().getmVideoFullView().addView(view);
			getThisAct().getmVideoFullView().setVisibility(View.VISIBLE);
			mFullVedioView = view;
			mCustomViewCallback = callback;
		}
		
		@Override
		public void onHideCustomView()
		{
			// Returns early when nothing is shown, so a repeat call does nothing.
			if (mFullVedioView == null)return;
			getThisAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mFullVedioView.setVisibility(View.GONE);
			getThisAct().getmVideoFullView().removeView(mFullVedioView);
			mFullVedioView = null;
			getThisAct().getmVideoFullView().setVisibility(View.GONE);
			// The WebView is told the custom view is gone only after the view has been removed and
			// the container hidden.
			mCustomViewCallback.onCustomViewHidden();
			getThisAct().getmFlDetail().setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Casts the host activity, so this fragment works only inside DealDetailActivity, and any
	 * other host throws ClassCastException.
	 */
	private DealDetailActivity getThisAct()
	{
		return (DealDetailActivity) getActivity();
	} 
	
	/**
	 * True between onShowCustomView storing the view and onHideCustomView clearing it.
	 */
	public boolean inCustomView() {
		return (mFullVedioView != null);
	}

	public void hideCustomView() 
	{
		// Portrait is forced even when nothing was shown, because onHideCustomView returns early
		// in that case.
		source.onHideCustomView();
		getThisAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	
	/**
	 * Every navigated link is loaded into the same WebView rather than passed to an external
	 * browser.
	 */
	public class myWebViewClient extends WebViewClient{  
	     @Override  
	     public boolean shouldOverrideUrlLoading(WebView view, String url){  
	         //使用WebView加载显示url  
	         view.loadUrl(url);  
	         return false;  
	     }  
	     
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
		}
		
	     
	 }  
	
	
	/**
	 * The attention row, description toggle, pack-up row and hint text all route to this
	 * fragment's onClick.
	 */
	private void register()
	{
		mLl_pack_up.setOnClickListener(this);
		mTv_description.setOnClickListener(this);
		mTv_lead.setOnClickListener(this);
		mTv_lead.setVisibility(View.GONE);
		mLlAttention.setOnClickListener(this);
		mLl_leftDays.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v)
	{
		// Dispatches by view id, and unknown ids are ignored.
		switch (v.getId()) {
		case R.id.ll_attention: //关注取消关注
		{
			clickLlAttention();
			break;
		}
		case R.id.listitem_project_tv_description: //展开详情
		{
			clickDescription();
			break;
		}
		case R.id.ll_pack_up: //点击收起
		{
			clickTvPackUp();
			break;
		}
		case R.id.tv_lead: //点击提示
		{
			clickTvLead();
			break;
		}
		default:
			break;
		}
	}
	
	//点击收起
	private void clickTvPackUp()
	{
		// Acts only while the web detail is expanded. It hides both rows without the expand
		// animation.
		if(mLlWeb.getVisibility() == View.VISIBLE)
		{
			mLlWeb.setVisibility(View.GONE);
			mLl_pack_up.setVisibility(View.GONE);
		}
	}
	
	//点击展开详情,并且下边的详情展开关闭
	private void clickDescription()
	{
		// Toggles the detail. When hidden, it expands with the down arrow and the collapse label
		// and shows the pack-up row. When shown, it hides everything again with the right arrow
		// and the expand label.
		if(mLlWeb.getVisibility() == View.GONE)
		{
			SDViewUtil.expand(mLlWeb, getActivity());
			mTv_description.setText("收起详情");
			Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_arr_down);
			// 这一步必须要做,否则不会显示.
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());  
			mTv_description.setCompoundDrawables(null, null, rightDrawable, null);
			mLl_pack_up.setVisibility(View.VISIBLE);
		}else 
		{
			mLlWeb.setVisibility(View.GONE);
			mTv_description.setText("展开详情");
			Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_arr_right);
			// 这一步必须要做,否则不会显示.
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());  
			mTv_description.setCompoundDrawables(null, null, rightDrawable, null);
			mLl_pack_up.setVisibility(View.GONE);
		}
	}
	//点击提醒
	private void clickTvLead()
	{
		// Only codes 0, 3, 4 and 6 navigate, and 4 and 6 both open YourInformationActivity. Login
		// is started from the activity with request code 1, so the result goes to the activity.
		if(mDealDetailActModel != null)
		{
			switch (mDealDetailActModel.getAccess()) 
			{
			case 0:
			{
				//未登录
				Intent intent0 = new Intent();
				intent0.setClass(getActivity(), LoginActivity.class);
				getActivity().startActivityForResult(intent0, 1);
				break;
			}
			case 3:
			{
				//未绑定手机
				Intent intent3 = new Intent();
				intent3.setClass(getActivity(), BindPhoneActivity.class);
				getActivity().startActivity(intent3);
				break;
			}
			case 4:
			{
				//未认证身份
				Intent intent4 = new Intent();
				intent4.setClass(getActivity(), YourInformationActivity.class);
				getActivity().startActivity(intent4);
				break;
			}
			case 6:
			{
				//认证身份失败
				Intent intent6 = new Intent();
				intent6.setClass(getActivity(), YourInformationActivity.class);
				getActivity().startActivity(intent6);
				break;
			}
			default:
				break;
			}
		}
	}
	
	
	//点击关注或者取消关注
	private void clickLlAttention()
	{
		// A non-null user-centre model counts as logged in. Otherwise login is started from the
		// fragment with request code 1, so its result returns to this fragment.
		if(App.getApplication().getUcCenterActModel() != null)
		{
			// The same act is sent whether the deal is focused or not, and the new state is read
			// back later through refreshIsFocusInterface.
			requestUcAccountDelfocus(mDeal_listModel.getId());
		}else 
		{
			SDToast.showToast("亲!先登录哦!");
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, 1);
		}
	}
	

	private void requestUcAccountDelfocus(String id)
	{
		RequestModel model = new RequestModel();
		model.putUser();
		model.putAct("uc_account_delfocus");
		model.put("id", id);
		
		SDRequestCallBack<BaseModel> callback = new SDRequestCallBack<BaseModel>()
		{
			private Dialog dialog;
			
			@Override
			public void onStart()
			{
				// A loading dialog covers the span from onStart to onFinish, and onFinish
				// dismisses it only if it was created.
				dialog = SDDialogUtil.showLoading("");
			}
			
			@Override
			public void onFinish()
			{
				if(dialog != null)
				{
					dialog.dismiss();
				}
			}
			
			@Override
			public void onSuccessModel(BaseModel actModel)
			{
				if(!SDInterfaceUtil.isActModelNull(actModel)) 
				{
					// Only response code 1 shows the server message and refreshes the host. Other
					// codes end silently.
					switch (actModel.getResponse_code()) 
					{
					case 1:
					{
						SDToast.showToast(actModel.getInfo());
						DealDetailActivity deal = (DealDetailActivity) getActivity();
						// getActivity returns null once the fragment is detached, so the refresh
						// is skipped if the response arrives late.
						if(deal != null)
						{
							deal.refreshIsFocusInterface();
						}
						break;
					}
					default:
						break;
					}
				}
			}
		};
		
		InterfaceServer.getInstance().requestInterface(model, callback);
		
	}
	
	
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		//vidio页面
		mWvSourceVedio.onPause();
		// pauseTimers pauses JavaScript timers for every WebView in the process, and onResume
		// pairs it with resumeTimers.
		mWvSourceVedio.pauseTimers();
		
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		//vidio页面
		mWvSourceVedio.onResume();
		mWvSourceVedio.resumeTimers();
		
		// Forces portrait unless the screen is already landscape, so a fullscreen video stays in
		// landscape across a resume.
		if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		{
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// vidio页面
		getThisAct().getmVideoFullView().removeAllViews();
		mWvSourceVedio.loadUrl("about:blank");
		mWvSourceVedio.stopLoading();
		mWvSourceVedio.setWebChromeClient(null);
		mWvSourceVedio.setWebViewClient(null);
		mWvSourceVedio.destroy();
		mWvSourceVedio = null;

	}
	
}
