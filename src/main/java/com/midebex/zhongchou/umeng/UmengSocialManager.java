/*
 * Registers Umeng share platforms and opens the Umeng share panel with content for each platform.
 * init adds SMS and email handlers, adds WeChat, QQ/QZone and Sina handlers depending on keys read
 * from AppRuntimeWorker, then installs a global SocializeConfig from getDefaultConfig that drops
 * platforms whose keys are missing. openShare builds one content object per platform from the
 * text, image and URLs it is given, attaches them all to the service from getUMShare, and shows
 * the panel. Sharing always goes through the SHARE descriptor, while getUMLogin uses the separate
 * LOGIN descriptor.
 */
package com.midebex.zhongchou.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.midebex.zhongchou.work.AppRuntimeWorker;

/**
 * Umeng分享管理类
 */
public class UmengSocialManager {

	/** LOGIN key **/
	public static final String LOGIN = "com.umeng.login";
	/** 分享需要 **/
	public static final String SHARE = "com.umeng.share";

	/**
	 * 初始化分享
	 * 
	 */
	public static void init(Activity context) {

		
		// share
		UMSocialService mController = getUMShare();

		// 添加短信
		SmsHandler smsHandler = new SmsHandler();
		// SMS and email are registered without any key check, and getDefaultConfig never removes
		// them.
		smsHandler.addToSocialSDK();
		// 添加email
		EmailHandler emailHandler = new EmailHandler();
		emailHandler.addToSocialSDK();

		// qq_app_id and qq_app_key hold the getWx_app_key and getWx_app_secret values, and both
		// must be non-empty before the two WeChat handlers below are built.
		String qq_app_id = AppRuntimeWorker.getWx_app_key();
		String qq_app_key = AppRuntimeWorker.getWx_app_secret();

		// 添加微信平台
		if (!TextUtils.isEmpty(qq_app_id) && !TextUtils.isEmpty(qq_app_key)) {

			// 添加微信朋友圈
			UMWXHandler wxCircleHandler = new UMWXHandler(context, qq_app_id, qq_app_key);
			// Both UMWXHandler instances use the same credentials; setToCircle(true) makes this
			// one the circle target, while the second, left at its default, serves WeChat friends.
			wxCircleHandler.setToCircle(true);
			wxCircleHandler.addToSocialSDK();

			// 微信好友
			UMWXHandler weixinHandler = new UMWXHandler(context, qq_app_id, qq_app_key);
			weixinHandler.addToSocialSDK();

		}

		// wb_app_key and wb_app_id hold the getQq_app_key and getQq_app_secret values, and the QQ
		// friends and QZone handlers are added only when both are non-empty.
		String wb_app_key = AppRuntimeWorker.getQq_app_key();
		String wb_app_id = AppRuntimeWorker.getQq_app_secret();
		// 添加QQ空间和QQ好友
		if (!TextUtils.isEmpty(wb_app_key) && !TextUtils.isEmpty(wb_app_id)) {
			// 添加QQ好友
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context, wb_app_key, wb_app_id);
			qqSsoHandler.addToSocialSDK();
			// 添加QQ空间
			QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(context, wb_app_key, wb_app_id);
			qZoneSsoHandler.addToSocialSDK();

		}

		String sinaAppKey = AppRuntimeWorker.getSina_app_key();
		String sinaAppSecret = AppRuntimeWorker.getSina_app_secret();

		if (!TextUtils.isEmpty(sinaAppKey) || !TextUtils.isEmpty(sinaAppSecret)) {

			// 如果需要使用新浪直接分享
			SinaSsoHandler mSinaSsoHandler = new SinaSsoHandler();
			mSinaSsoHandler.addToSocialSDK();

		}

		// 配置SSO
		mController.setGlobalConfig(getDefaultConfig(context));

	}

	/**
	 * 获取一份默认的SocializeConfig
	 */
	private static SocializeConfig getDefaultConfig(Activity context) {

		// 去掉不必要的分享
		SocializeConfig config = SocializeConfig.getSocializeConfig();

		// TENCENT is removed whatever the keys are. Each check below removes its platforms when
		// either value of its key pair is empty, so for QQ and WeChat the removal is the exact
		// inverse of the condition under which init registers their handlers.
		config.removePlatform(SHARE_MEDIA.TENCENT);

		String qq_app_id = AppRuntimeWorker.getQq_app_key();
		String qq_app_key = AppRuntimeWorker.getQq_app_secret();

		if (TextUtils.isEmpty(qq_app_id) || TextUtils.isEmpty(qq_app_key)) {
			config.removePlatform(SHARE_MEDIA.QQ);
			config.removePlatform(SHARE_MEDIA.QZONE);
		}
		
		// Sina is removed from the panel when either the Sina key or the Sina secret is empty.
		String wb_app_key = AppRuntimeWorker.getSina_app_key();
		String wb_app_id = AppRuntimeWorker.getSina_app_secret();

		if (TextUtils.isEmpty(wb_app_key) || TextUtils.isEmpty(wb_app_id)) {
			config.removePlatform(SHARE_MEDIA.SINA);
		}
		
		String wx_id = AppRuntimeWorker.getWx_app_key();
		String wx_key = AppRuntimeWorker.getWx_app_secret();

		if (TextUtils.isEmpty(wx_id) || TextUtils.isEmpty(wx_key)) {
			config.removePlatform(SHARE_MEDIA.WEIXIN);
			config.removePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
		}

		// The object from SocializeConfig.getSocializeConfig() is returned with the removals
		// applied, for init to install through setGlobalConfig.
		return config;
	}

	/**
	 * 分享
	 */
	public static UMSocialService getUMShare() {
		// Every call passes the same SHARE descriptor, so the repeated getUMShare() calls in
		// openShare all address the service that init configured as mController.
		return UMServiceFactory.getUMSocialService(SHARE);
	}

	/**
	 * 登录
	 */
	public static UMSocialService getUMLogin() {
		// Uses the LOGIN descriptor, keeping login separate from the SHARE service used by init
		// and openShare.
		return UMServiceFactory.getUMSocialService(LOGIN);
	}


	// res : 活动Url  for share
	public static void openShare(String contentTitle, String content, String logo, String res, String pageLinkUrl, Activity activity, SocializeListeners.SnsPostListener listener) {
		// An empty or null logo leaves umImage null, so the overload below sets a null share image
		// on every platform content.
		UMImage umImage = null;

		if (!TextUtils.isEmpty(logo)) {
			umImage = new UMImage(activity, logo);
		}

		openShare(contentTitle, content, umImage, res, pageLinkUrl, activity, listener);
	}

	// res : 活动Url for share
	public static void openShare(String contentTitle, String content, UMImage logo, String res, String pageLinkUrl, Activity activity, SocializeListeners.SnsPostListener listener) {
		// res is the URL shared to QQ, QZone, Sina and SMS; a non-empty pageLinkUrl replaces it
		// for WeChat and circle only.
		QZoneShareContent qzone = new QZoneShareContent();// 创建qzone分享内容对象
		QQShareContent qqShareContent = new QQShareContent();// 创建qq分享内容对象 
		WeiXinShareContent weixinContent = new WeiXinShareContent();// 创建微信分享内容对象
		CircleShareContent circleMedia = new CircleShareContent();// 创建朋友圈分享内容对象

		SinaShareContent weiXinContent = new SinaShareContent();  // 创建新浪
		SmsShareContent smsShareContent = new SmsShareContent();  // 创建短信对象

		// 微信，朋友圈，手机短信，qq使用H5
		// content
		if (TextUtils.isEmpty(content)) {
			// When content is empty, every share text is blanked even if res or pageLinkUrl is
			// set; otherwise the share text is the URL res, not content.
			getUMShare().setShareContent("");
			qzone.setShareContent("");
			qqShareContent.setShareContent("");
			weixinContent.setShareContent("");
			circleMedia.setShareContent("");
			weiXinContent.setShareContent("");
			smsShareContent.setShareContent("");
		} else {
			getUMShare().setShareContent(res);
			qzone.setShareContent(res);
			qqShareContent.setShareContent(res);
			// Example: with res "A" and pageLinkUrl "B", WeChat and circle get "B" while QQ,
			// QZone, Sina, SMS and the service default get "A".
			if (!TextUtils.isEmpty(pageLinkUrl)) {
				weixinContent.setShareContent(pageLinkUrl);
				circleMedia.setShareContent(pageLinkUrl); // 朋友圈分享内容
			} else {
				weixinContent.setShareContent(res);
				circleMedia.setShareContent(res); // 朋友圈分享内容
			}
			weiXinContent.setShareContent(res);
			smsShareContent.setShareContent(res);
		}

		// qzone
		qzone.setShareImage(logo);

		// qq
		qqShareContent.setShareImage(logo);
		// weixin
		weixinContent.setShareImage(logo);
		// circle
		circleMedia.setShareImage(logo);

		// 新浪微博
		weiXinContent.setShareImage(logo);

		// Target URLs follow the same split as the text but are keyed on res alone: if res is
		// empty, every target URL is null even when pageLinkUrl is set.
		if (!TextUtils.isEmpty(res)) {
			qzone.setTargetUrl(res);
			qqShareContent.setTargetUrl(res);

			// 微信，朋友圈
			if (!TextUtils.isEmpty(pageLinkUrl)) {
				weixinContent.setTargetUrl(pageLinkUrl);
				circleMedia.setTargetUrl(pageLinkUrl);
			} else {
				weixinContent.setTargetUrl(res);
				circleMedia.setTargetUrl(res);
			}

			// 新浪微博
			weiXinContent.setTargetUrl(res);

		} else {
			qzone.setTargetUrl(null);
			qqShareContent.setTargetUrl(null);
			weixinContent.setTargetUrl(null);
			circleMedia.setTargetUrl(null);
			weiXinContent.setTargetUrl(null);
		}

		// title: content is used as the title
		qzone.setTitle(content);
		// As with qzone, the title is the content text for QQ, WeChat, circle and Sina; the SMS
		// content is given no title.
		qqShareContent.setTitle(content);
		weixinContent.setTitle(content);
		circleMedia.setTitle(content);
		weiXinContent.setTitle(content);

		// 相应的class
		getUMShare().setShareMedia(qzone);
		// All six content objects, including qzone above, are attached to the same SHARE service
		// before the panel opens.
		getUMShare().setShareMedia(qqShareContent);
		getUMShare().setShareMedia(weixinContent);
		getUMShare().setShareMedia(circleMedia);
		getUMShare().setShareMedia(weiXinContent);
		getUMShare().setShareMedia(smsShareContent);

		// Shows the share panel on the given activity, and listener receives the post callbacks.
		getUMShare().openShare(activity, listener);
	}


}
