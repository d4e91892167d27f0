/*
 * Shows one service's detail page as HTML inside a WebView. On create, it injects views, sets up
 * the WebView, and reads the service id and title from the intent. It then POSTs a request with
 * the user's token, parses the JSON reply with Gson into SeverDetailBean, and loads the HTML from
 * serve_info.detail into the page. The phone icon confirms through a dialog, then places or dials
 * a call. The back key walks WebView history before closing the screen, and the WebView is paused,
 * resumed and destroyed along with the activity.
 */
package com.midebex.zhongchou.activity.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midebex.zhongchou.R;
import com.midebex.zhongchou.base.BaseApplication;
import com.midebex.zhongchou.bean.SeverDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;
import com.midebex.zhongchou.utils.SDToast;
import com.midebex.zhongchou.view.dialog.CustomDialog;

import org.apache.http.util.EncodingUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务详情界面--WebView加载html内容
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class SeverDetailWebviewActivity extends Activity {

	/**
	 * Name under which AppJsHandler is exposed to page scripts, so they reach it as window.App.
	 */
	public static final String DEFAULT_JS_NAME = "App";
	public static final String IS_SHARE = "is_share";
	
	/**
	 * 提示信息key
	 */
	public static final String TOAST_MESSAGE = "toast_message";

	public static final String ARTICLE_ID = "id";
	public static final String EXTRA_URL = "extra_url";
	/**
	 * 拼接post参数,用于post请求
	 */
	public static final String EXTRA_POST_PARAMS = "extra_post_params";
	public static final String EXTRA_HTML_CONTENT = "extra_html_content";
	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_ARTICLE_ID = "extra_article_id";

	/**
	 * Set in finish(), so the caller gets 1 in onActivityResult however the screen is closed: the
	 * back icon, the back key or the system.
	 */
	public static final int ACT_PROJECTDETAILWEBVIEW_RESULTCODE=1;



	
	@ViewInject(R.id.iv_back) private ImageView iv_back;//返回按钮
	@ViewInject(R.id.tv_title) private TextView tv_title;//标题文本
	@ViewInject(R.id.iv_call) private ImageView iv_call;//打电话icon
	
	/**
	 * 加载进度条
	 */
	@ViewInject(R.id.act_projectdetailwebview_pb_progress)
	private ProgressBar mPgbProgress = null;
	/**
	 * 网页视图
	 */
	@ViewInject(R.id.act_projectdetailwebview_web)
	private WebView mWeb = null;
	
	/**
	 * post请求，传递的post参数
	 */
	private String mPostUrl = null;
	/**
	 * 网页加载URL
	 */
	private String mStrUrl = null;
	/**
	 * 网页标题
	 */
	private String mStrTitle = null;
	/**
	 * 文章ID
	 */
	private String mStrArticleId = null;
	/**
	 * html文本
	 */
	private String mStrHtmlContent = null;
	/**
	 * 提示信息
	 */
	private String mToastMessage = null;
	/**
	 * 服务编号
	 */
	private String mId = null;
	/**
	 * 客服电话
	 */
	private String mStrServiceNumber = "13800000000";

	//分享内容
	private String share_content;
	private String share_imageUrl;
	private String share_url;
	private String wx_share_url;

	
	/**
	 * Filled by the request callback; stays null until a reply parses.
	 */
	SeverDetailBean newsDetailBean;
	
	//是否分享
	private int mIsShare= 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail_webview);
		// Must run before init(), because init() uses mWeb and tv_title, which stay null until
		// injected.
		x.view().inject(this);
		init();
		//退出
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//打电话
		iv_call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickServicePhone();
			}
		});
		
	}
	//点击客服电话
	private void clickServicePhone() {
		 CustomDialog.confirm(SeverDetailWebviewActivity.this,
				"确定拨打客服电话?", "确定", "取消", new CustomDialog.OnConfirmListener() {

					@Override
					public void onConfirmListener() {
							if (mStrServiceNumber!=null) {
								Intent intent = new Intent(Intent.ACTION_CALL);  
							    Uri data = Uri.parse("tel:"+mStrServiceNumber);  
							    intent.setData(data);  
								// Only checks CALL_PHONE and never requests it. Without the grant
								// it opens the dialer with the number filled in (ACTION_DIAL needs
								// no permission); with it, ACTION_CALL starts the call at once.
								int checkCallPhonePermission = ActivityCompat.checkSelfPermission(SeverDetailWebviewActivity.this, Manifest.permission.CALL_PHONE);
								if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
									SDToast.showToast("请授予示例应用拨打电话的权限");
									Intent dialIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStrServiceNumber));
									startActivity(dialIntent);
								}else{
									startActivity(intent);  
								}
							}else{
								SDToast.showToast("未找到客服电话");
							}
					}
				}, null);
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		
		// WebView first, so its clients and JS interface are in place before any HTML arrives;
		// extras next, because the title and the request both read mStrTitle and mId.
		initWebView();
		
		initIntentData();
		
		initTitle();
		
		requestData();


	}


	private void initIntentData() {
		// Reads the extras "acid" and "actitle", not the EXTRA_* keys declared above.
		mId  = getIntent().getStringExtra("acid");
		mStrTitle = getIntent().getStringExtra("actitle");
		share_content=mStrTitle;
		share_url=mStrUrl;
		
	}


	//请求数据
		private void requestData() {

			// The service id is appended to the path; if "acid" is missing, mId is null and the
			// path ends in the text "null".
			RequestParams params = new RequestParams("https://api.example/Serve/detail/serve_id/" + mId);
			params.addHeader("token",BaseApplication.getInstance().getLoginUser().getToken());
			params.addHeader("platform", "android");
			params.addHeader("version", Constants.VersionCode);
			
			
			// On success the HTML goes straight into the WebView; errors are only logged, so the
			// page stays blank.
			x.http().post(params, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(Callback.CancelledException cex) {

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					LogUtils.showErrorTip(ex);
				}

				@Override
				public void onFinished() {

				}

				@Override
				public void onSuccess(String dataString) {
					
					try {
						Gson gson = new Gson();
						// Gson returns null for an empty body, which the check below skips without
						// loading anything.
						newsDetailBean = gson.fromJson(dataString, SeverDetailBean.class);
						if (newsDetailBean != null) {						
								// If serve_info is absent, this throws a NullPointerException,
								// which the catch below logs.
								mStrHtmlContent = newsDetailBean.getServe_info().getDetail();
								startLoadData();
						}
						onFinished();
					} catch (Exception e) {
						LogUtils.showErrorTip(e.getCause());
						onError(null, false);
					}

				}
			});

		}


	private void initTitle() {

		tv_title.setText(mStrTitle);


	}



	/**
	 * 开始加载数据
	 */
	private void startLoadData() {
		
			// html获取值
			if (mStrHtmlContent != null) {
				// 加载HtmlContent文本
				loadHtmlContent(mStrHtmlContent);
			
		}

	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		// 获取Web设置
		WebSettings settings = mWeb.getSettings();
		// 支持JS
		settings.setJavaScriptEnabled(true);
		// Starts pages zoomed out so their width fits the screen.
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(true);

		// 启用DOMStorage
		settings.setDomStorageEnabled(true);
		// Lets page scripts call window.open without a user gesture.
		settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
		// 设置Web视图客户端
		mWeb.setWebViewClient(new ProjectDetailWebviewActivity_WebViewClient());
		// 设置Chrome客户端,更新加载进度
		mWeb.setWebChromeClient(new ProjectDetailWebviewActivity_WebChromeClient());

		// 添加Js处理
		addJsHandle();
	}
	



	/**
	 * html页面加载内容文本
	 */
	private void loadHtmlContent(String htmlContent) {

		if (htmlContent != null) {

			// 加载内容
			mWeb.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "utf-8", null);

		}
	}

	/**
	 * 加载URL
	 * 
	 * @param url
	 */
	private void loadUrl(String url) {

		// An empty url does nothing. With post params set, the page is requested by POST with
		// those bytes as the body; otherwise by a plain GET.
		if (!TextUtils.isEmpty(url)) {

			// 如果post传递参数没有传递的话用，loadUrl
			// 通过post方式传递的话,还是用post方式

			if (!TextUtils.isEmpty(mPostUrl)) {

				EncodingUtils.getBytes(mPostUrl, "BASE64");
				EncodingUtils.getBytes(mPostUrl, "BASE64");

				mWeb.postUrl(mStrUrl, EncodingUtils.getBytes(mPostUrl, "BASE64"));
			} else {
				mWeb.loadUrl(mStrUrl);
			}
		}

	}

	


	/**
	 * 添加JS处理
	 */
	private void addJsHandle() {
		// 创建JavaScript处理器
		AppJsHandler appJsHandler = new AppJsHandler();

		// Scripts can only call methods marked @JavascriptInterface on API 17 and later, and the
		// handler class declares no methods.
		mWeb.addJavascriptInterface(appJsHandler, DEFAULT_JS_NAME);
	}

	/**
	 * JS处理
	 */
	private class AppJsHandler {
		



	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOnKey = false;

		// Back first steps through pages opened by links inside the WebView; only with no history
		// left does the default handling close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {

			// WebView可以返回的话,事件不进行传递
			mWeb.goBack();
			isOnKey = true;
		} else {
			isOnKey = super.onKeyDown(keyCode, event);
		}

		return isOnKey;
	}

	/**
	 * ProjectDetailWebviewActivity_WebChromeClient
	 * 
	 * 
	 */
	class ProjectDetailWebviewActivity_WebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// 更新加载进度
			if (newProgress == 100) {
				// Hidden at 100; any lower value shows the bar again, so a later navigation brings
				// it back.
				mPgbProgress.setVisibility(View.GONE);
			} else {
				if (mPgbProgress.getVisibility() == View.GONE) {
					mPgbProgress.setVisibility(View.VISIBLE);
				}

				mPgbProgress.setProgress(newProgress);
			}

			super.onProgressChanged(view, newProgress);
		}
	}
	
	
	/**
	 * ProjectDetailWebviewActivity_WebViewClient
	 * 
	 * 
	 */
	class ProjectDetailWebviewActivity_WebViewClient extends WebViewClient {

		/**
		 * 覆盖URL
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 加载URL
			view.loadUrl(url);

			// Loading into the same view and returning true keeps every link inside this WebView
			// instead of handing it to a browser.
			return true;
		}

		/**
		 * 开始加载页面
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		/**
		 * 加载页面结束
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();

		// pauseTimers affects every WebView in the process, not just this one, so it must be
		// paired with resumeTimers in onResume.
		mWeb.pauseTimers();

		mWeb.onPause();

		// Calls the WebView's public method named "onPause" again, this time by reflection.
		WebViewStatus(mWeb, "onPause");
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		
		super.onResume();
	

		mWeb.onResume();

		mWeb.resumeTimers();
		
		WebViewStatus(mWeb, "onResume");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// After destroy() the WebView must not be used, so nothing may touch mWeb after this
		// point.
		mWeb.destroy();
	}
	
	/**
	 * finish,设置返回结果
	 */
	@Override
	public void finish() {
		this.setResult(ACT_PROJECTDETAILWEBVIEW_RESULTCODE);
		super.finish();
	}

	/**
	 * 通过反射调用WebView的暂停/激活方法
	 */
	private void WebViewStatus(WebView wb, String status) {
		try {
			// Looks up a public no-argument method with the given name; any failure, such as the
			// method not existing, is swallowed and nothing happens.
			wb.getClass().getMethod(status).invoke(wb, (Object[]) null);
		} catch (Exception e) {
			
		}
	}


}
