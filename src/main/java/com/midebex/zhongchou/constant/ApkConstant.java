/*
 * Holds the AES key and the server addresses; both full URLs are joined at compile time from the
 * same scheme and host and differ only in the path.
 */
package com.midebex.zhongchou.constant;

/**
 * 常量
 */
public class ApkConstant {

	/***********************************公共常量***************************/
	/**
	 * aes密钥
	 */
	public static final String APK_AES_KEY = "AES_KEY_16_CHARS";

	/***********************************API url***************************/
	// 网址前缀
	public static final String SERVER_API_URL_PRE = "https://";
	// 网址中间
	public static final String SERVER_API_URL_MID = "www.crowdfunding.example";
	// 网址结尾
	public static final String SERVER_API_URL_END = "/mapi/index.php";

	/**
	 * 请求的接口地址
	 */
	public static final String SERVER_API_URL = SERVER_API_URL_PRE + SERVER_API_URL_MID + SERVER_API_URL_END;

	/**
	 * WAP版接口地址
	 */
	public static final String SERVER_WAP_API_URL_END = "/wap/index.php?";

	/**
	 * The WAP path ends in a question mark, so query parameters can be appended straight to this
	 * string.
	 */
	public static final String SERVER_WAP_API_URL = SERVER_API_URL_PRE + SERVER_API_URL_MID + SERVER_WAP_API_URL_END;


}
