/*
 * Shows web content from one of three intent sources, checked in this order: inline HTML, an
 * article body fetched with show_article, then a URL that is loaded or posted. JavaScript is
 * enabled, and an object named App is registered. Its re_login method clears the user model, posts
 * an offline event and closes the screen, but only while isTrustedPage accepts mCurrentUrl. The
 * WebViewClient updates mCurrentUrl each time a page starts. finish always sets result code 1, and
 * PayOrderActivity reacts to that code by refreshing its order.
 */
package com.midebex.zhongchou;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sunday.busevent.SDBaseEvent;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.customview.SDSimpleTitleView;
import com.midebex.zhongchou.customview.SDSimpleTitleView.OnLeftButtonClickListener;
import com.midebex.zhongchou.customview.SDSimpleTitleView.OnRightButtonClickListener;
import com.midebex.zhongchou.event.EnumEventTag;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.http.SDRequestCallBack;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.model.act.ShowArticleModel;
import com.midebex.zhongchou.utils.SDDialogUtil;
import com.midebex.zhongchou.utils.SDInterfaceUtil;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.utils.SDViewUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;

import org.apache.http.util.EncodingUtils;

@SuppressLint("SetJavaScriptEnabled")
public class ProjectDetailWebviewActivity extends BaseActivity
{
	public static final String EXTRA_URL="extra_url";
	public static final String EXTRA_ARTICLE_ID="extra_article_id";
	public static final String EXTRA_TITLE="extra_title";
	public static final String EXTRA_HTML_CONTENT="extra_html_content";
	public static final String EXTRA_POST_PARAMS="extra_post_params";
	
	/**
	 * Used as the result code in finish and as the request code by callers such as
	 * PayOrderActivity.
	 */
	public static final int ACT_PROJECTDETAILWEBVIEW_RESULTCODE=1;
	
	@ViewInject(R.id.act_projectdetailwebview_sd_title)
	private SDSimpleTitleView mTitle=null;
	@ViewInject(R.id.act_projectdetailwebview_pb_progress)
	private ProgressBar mPgbProgress=null;
	@ViewInject(R.id.act_projectdetailwebview_web)
	private WebView mWeb=null;
	
	private String mPostUrl=null;
	private String mStrUrl=null;
	private String mStrTitle=null;
	private String mStrArticleId=null;
	private String mStrHtmlContent=null;
	/**
	 * volatile because onPageStarted writes it on the UI thread, while re_login reads it on the
	 * thread WebView uses for JavascriptInterface calls.
	 */
	private volatile String mCurrentUrl=null;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		mIsNeedFinishWhenOffLine=false;
		setContentView(R.layout.act_project_detail_webview);
		ViewUtils.inject(this);
		init();
	}
	private void init()
	{
		initIntentData();
		initTitle();
		initWebView();
		startLoadData();
	}
	private void initIntentData()
	{
		mStrUrl=getIntent().getStringExtra(EXTRA_URL);
		mStrTitle=getIntent().getStringExtra(EXTRA_TITLE);
		mStrArticleId=getIntent().getStringExtra(EXTRA_ARTICLE_ID);
		mStrHtmlContent=getIntent().getStringExtra(EXTRA_HTML_CONTENT);
		mPostUrl=getIntent().getStringExtra(EXTRA_POST_PARAMS);
	}
	private void initTitle()
	{
		if (mStrTitle!=null)
		{
			mTitle.setTitle(mStrTitle);
		}
		mTitle.setLeftLinearLayout(new OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View v)
			{			
				finish();
			}
		});	
		mTitle.setLeftButton(getResources().getString(R.string.backtrack), R.drawable.ic_header_left, null);
		mTitle.setRightLinearLayout(new OnRightButtonClickListener()
		{
			@Override
			public void onRightBtnClick(View v)
			{
				startLoadData();
			}
		});
		mTitle.setRightButton("刷新",null, R.drawable.bg_btn_dealdetail_focus);
	}
	/**
	 * When all three extras are null, nothing loads. The refresh button calls this again, so an
	 * article is fetched from the server anew each time.
	 */
	private void startLoadData()
	{
		if(mStrHtmlContent!=null)
		{
			loadHtmlContent(mStrHtmlContent);
		}else if (mStrArticleId!=null)
		{
			loadArticleDetail(mStrArticleId);
		}else if(mStrUrl!=null)
		{
			loadUrl(mStrUrl);
		}
	}
	private void initWebView()
	{
		getSwipeBackLayout().addIgnoredView(mWeb,SDViewUtil.dp2px(this, 20));
		WebSettings ws=mWeb.getSettings();	
		ws.setJavaScriptEnabled(true);
		ws.setLoadWithOverviewMode(true);
		ws.setAppCacheEnabled(true);	
		ws.setDomStorageEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		
		mWeb.setWebViewClient(new ProjectDetailWebviewActivity_WebViewClient());
		mWeb.setWebChromeClient(new ProjectDetailWebviewActivity_WebChromeClient());
		
		addJsHandle();
	}

	private void loadHtmlContent(String htmlContent)
	{
		if (htmlContent!=null)
		{
			// The base URL about:blank is the exact string isTrustedPage accepts for inline and
			// article content.
			mWeb.loadDataWithBaseURL("about:blank",htmlContent,"text/html", "utf-8", null);
		}
	}
	private void loadUrl(String url)
	{
		if (!TextUtils.isEmpty(url))
		{
			// Only the argument is checked for emptiness; the field mStrUrl is what gets posted or
			// loaded. The post body is the EXTRA_POST_PARAMS string turned into bytes by
			// EncodingUtils.
			if (!TextUtils.isEmpty(mPostUrl))
			{
				mWeb.postUrl(mStrUrl, EncodingUtils.getBytes(mPostUrl,"BASE64"));
			}else
			{
				mWeb.loadUrl(mStrUrl);
			}
		}
	}
	private void addJsHandle()
	{
		AppJsHandler appJsHandler=new AppJsHandler();
		// Exposes the handler to page scripts as the global App, so any loaded page can call
		// re_login. That method therefore checks the current page first.
		mWeb.addJavascriptInterface(appJsHandler, DEFAULT_JS_NAME);
	}
	
	protected void loadArticleDetail(String articleId) 
	{
		RequestModel model = new RequestModel();
		model.putAct("show_article");
		model.put("id", articleId);
		
		SDRequestCallBack<ShowArticleModel> callback = new SDRequestCallBack<ShowArticleModel>()
		{
			private Dialog dialog = null;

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
			public void onSuccessModel(ShowArticleModel actModel)
			{
				if (!SDInterfaceUtil.isActModelNull(actModel))
				{
					switch (actModel.getResponse_code())
					{
					case 1:
					{						
						String content=actModel.getContent();
						// The article HTML goes through the same inline path as
						// EXTRA_HTML_CONTENT, so its page URL is about:blank.
						loadHtmlContent(content);
					}
						break;

					default:
						break;
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, callback);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result=false;
		// The back key first walks the WebView history. Only on the first page does it fall
		// through to the activity, which closes the screen.
		if ((keyCode==KeyEvent.KEYCODE_BACK)&&mWeb.canGoBack()) 
		{
			mWeb.goBack();
			result=true;
		}else 
		{
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		mWeb.onPause();
		// Calls the WebView method with the same name through reflection. Any exception is
		// swallowed, so a missing method simply does nothing.
		WebViewStatus(mWeb,"onPause");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mWeb.onResume();
		WebViewStatus(mWeb,"onResume");
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mWeb.destroy();
	}
	@Override
	public void finish()
	{
		// Set on every close, whether from the title button, the back key or re_login, so callers
		// always receive result code 1.
		setResult(ACT_PROJECTDETAILWEBVIEW_RESULTCODE);
		super.finish();
	}
	
	class ProjectDetailWebviewActivity_WebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Loads every link inside this WebView. Returning true tells WebView the app has
			// handled the navigation.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Recorded as soon as a page starts, so re_login is checked against the page now
			// loading rather than the one before it.
			mCurrentUrl=url;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
		}
	}
	
	class ProjectDetailWebviewActivity_WebChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			// Progress 100 hides the bar, and any lower value shows it again. Each new navigation
			// therefore brings the bar back.
			if (newProgress==100)
			{
				mPgbProgress.setVisibility(View.GONE);
			}else 
			{
				if (mPgbProgress.getVisibility()==View.GONE) 
				{
					mPgbProgress.setVisibility(View.VISIBLE);
				}
				mPgbProgress.setProgress(newProgress);
			}			
			super.onProgressChanged(view, newProgress);
		}
	}
	
	public static final String DEFAULT_JS_NAME="App";
	private class AppJsHandler
	{
		public AppJsHandler() 
		{}
		
		@JavascriptInterface
		public void re_login()
		{
			if (!isTrustedPage(mCurrentUrl))
			{
				return;
			}
			SDToast.showToast("您已经处于离线状态,请重新登录!");
			App.getApplication().clearAppsUcCenterActModel();
			EventBus.getDefault().post(new SDBaseEvent(null, EnumEventTag.EVENT_OFFLINE.ordinal()));
			finish();
		}
	}
	
	/**
	 * A null URL fails. For inline or article content, only about:blank passes. For a URL source,
	 * the current page passes when its host matches the host of mStrUrl, ignoring case: a
	 * different path on the same host passes, while another host or a URL with no host fails. With
	 * no source at all, it fails.
	 */
	private boolean isTrustedPage(String url)
	{
		if (url==null)
		{
			return false;
		}
		if (mStrHtmlContent!=null||mStrArticleId!=null)
		{
			return "about:blank".equals(url);
		}
		if (mStrUrl==null)
		{
			return false;
		}
		String host=Uri.parse(url).getHost();
		return host!=null&&host.equalsIgnoreCase(Uri.parse(mStrUrl).getHost());
	}
	
	private void WebViewStatus(WebView wb,String status)
	{
		Method mm;
		try
		{
			mm = wb.getClass().getMethod(status);
			mm.invoke(wb);
		} catch (Exception e)
		{
		}
	}
}
