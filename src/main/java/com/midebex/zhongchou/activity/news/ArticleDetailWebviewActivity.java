/*
 * Shows one article in a WebView. It reads the article id and title from the launching intent,
 * posts a request for the article detail and loads the returned HTML into the WebView. init
 * configures the WebView first, then reads the intent, sets the title and sends the request, so
 * settings and clients are in place before any content arrives. A progress bar follows page
 * loading, and the back key steps back through WebView history before leaving. Lifecycle callbacks
 * pause, resume and destroy the WebView, and every close goes through finish, which sets a fixed
 * result code.
 */
package com.midebex.zhongchou.activity.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.midebex.zhongchou.bean.actbean.NewsDetailBean;
import com.midebex.zhongchou.conf.Constants;
import com.midebex.zhongchou.utils.LogUtils;

import org.apache.http.util.EncodingUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

 @SuppressLint("SetJavaScriptEnabled")
 public class ArticleDetailWebviewActivity extends Activity {
 	
 	// 跳转广告界面传递参数，通过post方式提交的参数
 	public static final String EXTRA_POST_PARAMS = "extra_post_params";
 	// 跳转广告界面传递参数，是否显示分享按钮
 	public static final String	IS_SHARE				= "is_share";
 	
 	// 跳转广告界面传递参数，广告页地址
 	public static final String EXTRA_URL = "extra_url";
 	// 跳转广告界面传递参数，广告页标题
 	public static final String EXTRA_TITLE = "extra_title";
 	// 跳转广告界面传递参数，广告页HTML内容
 	public static final String EXTRA_HTML_CONTENT = "extra_html_content";
 	
 	// 跳转广告列表传递参数，ArticleID
 	public static final String EXTRA_ARTICLE_ID = "extra_article_id";
 	public static final String ARTICLE_ID = "id";
 	
 	// 跳转广告界面传递参数，广告页页面失败时提示信息
 	public static final String TOAST_MESSAGE = "toast_message";
 	
 	// 注册到网页的javascript接口名
 	public static final String DEFAULT_JS_NAME = "App";
 	
 	// 返回结果码
 	public static final int ACT_PROJECTDETAILWEBVIEW_RESULTCODE = 1;
 	
 	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
 	
 	@ViewInject(R.id.tv_title)
 	private TextView tv_title;
 	
 	// 页面加载进度条
 	@ViewInject(R.id.act_projectdetailwebview_pb_progress)
 	private ProgressBar	mPgbProgress	= null;
 	
 	// 页面显示组件
 	@ViewInject(R.id.act_projectdetailwebview_web)
 	private WebView		mWeb			= null;
 	
 	// 传入的post参数
 	private String		mPostUrl		= null;
 	// 传入的url参数
 	private String		mStrUrl			= null;
 	// 传入的页面title参数
 	private String		mStrTitle		= null;
 	// 传入的文章id
 	private String		mStrArticleId	= null;
 	// 传入的网页HTML内容，网页的HTML格式的内容
 	private String		mStrHtmlContent	= null;
 	// 出现错误提示信息
 	private String		mToastMessage	= null;
 	
 	// 获取传入的id
 	private String		mId				= null;
 	
 	// 判断是否显示分享按钮
 	private int			mIsShare		= 0;	// 不显示分享按钮
	private String wx_share_url;
	private String share_url;
	private String share_content;
	private String share_imageUrl;
	NewsDetailBean newsDetailBean;
 	
 	
 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.activity_article_detail_webview);
 		x.view().inject(this);
 		init();
 		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					 finish();
			}
		});
 	}
 	
 	private void init() {
 		initWebView();
 		initIntentData();
 		initTitle();
 		requestData();
 	}
 	
 	/**
 	 * Reads the acid and actitle extras. The title also becomes share_content, and share_url
 	 * copies mStrUrl as it stands at this point.
 	 */
 	private void initIntentData() {
 		Intent intent = getIntent();
		mId = intent.getStringExtra("acid");
		mStrTitle = intent.getStringExtra("actitle");
		share_content = mStrTitle;
		share_url = mStrUrl;
		
	}

	private void requestData() {
		// The article id is appended to the URL path, so a null mId turns into the literal text
		// null by string concatenation.
		RequestParams params = new RequestParams("https://api.crowdfund.example/article/detail/article_id/" + mId);
		params.addHeader("token", BaseApplication.getInstance().getLoginUser().getToken());
		params.addHeader("platform", "android");
		params.addHeader("version", Constants.VersionCode);		
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					Gson gson = new Gson();
					newsDetailBean = gson.fromJson(result, NewsDetailBean.class);
					// Content is read from article_details and loaded only when the parsed bean is
					// not null. Any exception, including a null article_details, is logged and
					// passed to onError, which only logs.
					if(newsDetailBean !=null){
						mStrHtmlContent = newsDetailBean.getArticle_details().getContent();
						startLoadData();
					}
					onFinished();
				} catch (Exception e) {
					LogUtils.showErrorTip(e.getCause());
					onError(null, false);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.showErrorTip(ex);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}
			
			@Override
			public void onFinished() {
			}
		});
		
	}
 	/**
 	 * 初始化标题
 	 */
 	private void initTitle() {
		tv_title.setText(mStrTitle);
 		
 	}
 	
 	/**
 	 * 载入已获取的页面内容
 	 */
 	private void startLoadData() {
 		if (mStrHtmlContent != null) {
 			loadHtmlContent(mStrHtmlContent);
 		}
 	}
 	
 	/**
 	 * 功能：初始化WebView
 	 */
 	private void initWebView() {
 		WebSettings set = mWeb.getSettings();
 		// 支持Javascript
 		set.setJavaScriptEnabled(true);
 		set.setLoadWithOverviewMode(true);
 		// 开启资源缓存
 		set.setAppCacheEnabled(true);
 		// 开启本地存储
 		set.setDomStorageEnabled(true);
 		// 允许JS自动打开窗口
 		set.setJavaScriptCanOpenWindowsAutomatically(true);
 		// 设置WebViewClient和WebChromeClient
 		mWeb.setWebViewClient(new ProjectDetailWebviewActivity_WebViewClient());
 		mWeb.setWebChromeClient(new ProjectDetailWebviewActivity_WebChromeClient());
 		// 将Js接口添加到Web控件中
 		addJsHandle();
 	}
 	
 	/**
 	 * 功能：载入页面内容
 	 * @param htmlContent 页面的HTML内容字符串
 	 */
 	private void loadHtmlContent(String htmlContent) {
 		if (null != htmlContent) {
 			// Loads the string as UTF-8 HTML, with about:blank as its base URL and no history URL.
 			mWeb.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "utf-8", null);
 		}
 	}
 	
 	/**
 	 * 功能：根据url载入页面内容
 	 * @param url 页面URL字符串
 	 */
 	private void loadUrl(String url) {
 		if (!TextUtils.isEmpty(url)) {
 			// When post parameters are present, the page is posted to mStrUrl with mPostUrl's
 			// bytes as the body; otherwise mStrUrl is loaded with a plain load.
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
 	 * 功能：给mWeb添加一个JAVAScript处理响应句柄
 	 */
 	private void addJsHandle() {
 		// 添加处理从JS回调回来处理逻辑
 		AppJsHandler mHandle = new AppJsHandler();
 		// The handler object is exposed to page scripts under DEFAULT_JS_NAME, which is App.
 		mWeb.addJavascriptInterface(mHandle, DEFAULT_JS_NAME);
 	}
 	
 	/**
 	 * 功能：处理回退按钮事件
 	 * 本方法会复写androd中的返回函数onKeyDown 
 	 * 点击返回按钮WebView先退回前一可退的页面，如果WebView不可退，则关闭当前页面
 	 */
 	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		if (keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack()) {
 			mWeb.goBack();
 			return true;
 		}
 		return super.onKeyDown(keyCode, event);
 	}
 	
 	/**
 	 * 功能：Activity暂停时调用
 	 */
 	@Override
 	public void onPause() {
 		super.onPause();
 		// WebView停止handle提示信息定时器
 		mWeb.pauseTimers();
 		// WebView暂停
 		mWeb.onPause();
 		// 设置WebView暂停（适用于WebView没有onPause接口的版本）
 		WebViewStatus(mWeb, "onPause");
 	}
 	
 	/**
 	 * 功能：Activity恢复调用
 	 */
 	@Override
 	public void onResume() {
 		super.onResume();
 		// WebView恢复
 		mWeb.onResume();
 		// WebView恢复handle提示信息定时器
 		mWeb.resumeTimers();
 		// 设置WebView恢复（适用于WebView没有onResume接口的版本）
 		WebViewStatus(mWeb, "onResume");
 	}
 	
 	/**
 	 * 功能：Activity销毁调用
 	 */
 	@Override
 	public void onDestroy() {
 		super.onDestroy();
 		// Runs after super.onDestroy; the WebView must not be used after this call.
 		mWeb.destroy();
 	}
 	/**
 	 * 功能：关闭时设置返回结果码
 	 */
 	@Override
 	public void finish() {
 		// Set before super.finish so the caller always receives
 		// ACT_PROJECTDETAILWEBVIEW_RESULTCODE (1). This holds whether the screen closes from the
 		// back icon or from the back key when the WebView has no history.
 		setResult(ACT_PROJECTDETAILWEBVIEW_RESULTCODE);
 		super.finish();
 	}
 	/**
 	 * 功能：设置WebView的状态
 	 */
 	private void WebViewStatus(WebView wb, String status) {
 		try {
 			// Looks up a public no-argument method with the given name on the WebView's runtime
 			// class and invokes it by reflection. Any failure, such as the method not existing, is
 			// ignored without a trace.
 			wb.getClass()
 					.getMethod(status)
 					.invoke(wb, (Object[]) null);
 		} catch (Exception e) {
 			
 		}
 	}
 	
 	
 	/**
 	 * 功能：WebView的WebChromeClient
 	 */
 	class ProjectDetailWebviewActivity_WebChromeClient extends WebChromeClient {
 		public ProjectDetailWebviewActivity_WebChromeClient() {
 			
 		}
 		
 		@Override
 		public void onProgressChanged(WebView view, int newProgress) {
 			// A later load that reports less than 100 brings the hidden bar back, so a second page
 			// opened after a finished one shows progress again.
 			if(newProgress == 100)
 			{
 				//完成
 				mPgbProgress.setVisibility(View.GONE);
 			}
 			else
 			{
 				if(mPgbProgress.getVisibility() == View.GONE)
 				{
 					//未开始
 					mPgbProgress.setVisibility(View.VISIBLE);
 				}
 				mPgbProgress.setProgress(newProgress);
 			}
 			super.onProgressChanged(view, newProgress);
 		}
 		
 	}
 	
 	/**
 	 * 功能：WebView处理Web请求的WebViewClient
 	 */
 	class ProjectDetailWebviewActivity_WebViewClient extends WebViewClient {
 		@Override
 		public boolean shouldOverrideUrlLoading(WebView view, String url) {
 			// Every link loads in this same WebView and true is returned. Navigation therefore
 			// stays inside the screen and builds the history that onKeyDown walks back through.
 			view.loadUrl(url);
 			return true;
 		}
 		
 		@Override
 		public void onPageStarted(WebView view, String url, Bitmap favicon) {
 			super.onPageStarted(view, url, favicon);
 		}
 		
 		@Override
 		public void onPageFinished(WebView view, String url) {
 			super.onPageFinished(view, url);
 		}
 		
 	}
 	
 	/**
 	 * 功能：网页js回调App方法的处理
 	 */
 	private class AppJsHandler {
 		public AppJsHandler() {
 		}
 		
 		
 		
 	}

 }
