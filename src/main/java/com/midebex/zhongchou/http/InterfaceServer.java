/*
 * Builds and sends API requests through a single shared instance. requestInterface checks
 * connectivity, then picks the address and encoding by HTTP method. POST sends the model's data
 * map as parameters plus r_type and dev_type, and GET folds the same pairs, URL-encoded, into the
 * query string together with i_type, r_type and dev_type. Unless told otherwise, the caller's
 * callback is wrapped in ZhongChouRequestCallBackProxy before the send. The send uses either a
 * caller-supplied HttpUtils or the shared one from HttpManager. The JSON-packed "requestData"
 * builders encode the whole data map as one value according to the model's request data type.
 */
package com.midebex.zhongchou.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.common.HttpManager;
import com.midebex.zhongchou.model.RequestModel;
import com.midebex.zhongchou.network.TANetWorkUtil;
import com.midebex.zhongchou.proxy.ZhongChouRequestCallBackProxy;
import com.midebex.zhongchou.utils.AESUtil;
import com.vallevan.m2.sdk.util.JsonUtil;
import com.midebex.zhongchou.utils.MiGBase64;
import com.midebex.zhongchou.utils.SDToast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/** 封装的服务请求 */
public class InterfaceServer
{
	private InterfaceServer()
	{
	}

	private static final String TAG = "InterfaceServer";
	private static final String NO_NETWORK_MSG = "最遥远的距离是没有网络!";

	/** 单例的静态内部类 */
	private static final class Holder
	{
		/**
		 * The JVM initializes the holder class once, on the first getInstance call, so the
		 * instance is created lazily and only once.
		 */
		static final InterfaceServer mInstance = new InterfaceServer();
	}

	public static InterfaceServer getInstance()
	{
		return Holder.mInstance;
	}

	/** 请求接口数据:POST */
	public HttpHandler<String> requestInterface(RequestModel model, RequestCallBack<String> responseListener)
	{
		return requestInterface(HttpMethod.POST, model, null, true, responseListener);
	}

	/** 带一个参数:请求方式HttpMethod */
	public HttpHandler<String> requestInterface(HttpMethod httpMethod, RequestModel model,
			RequestCallBack<String> responseListener)
	{
		return requestInterface(httpMethod, model, null, true, responseListener);
	}

	/**
	 * 
	 * @param httpMethod
	 *            请求方式
	 * @param model
	 *            请求参数
	 * @param httpUtils
	 *            HttpUtils
	 * @param isNeedProxy
	 *            是否需要代理
	 * @param responseListener
	 *            回调监听器
	 * @return HttpHandler<String>
	 */
	public HttpHandler<String> requestInterface(HttpMethod httpMethod, RequestModel model, HttpUtils httpUtils,
			boolean isNeedProxy, RequestCallBack<String> responseListener)
	{
		// Stays null, and is returned as null, when there is no network or the model is null. In
		// the null-model case the callback is never invoked.
		HttpHandler<String> handler = null;
		// 网络是否可用
		if (TANetWorkUtil.isNetworkAvailable(App.getApplication()))
		{
			if (model != null)
			{
				RequestParams params = null;
				String url = null;
				// POST carries the data as parameters to the bare endpoint. GET encodes everything
				// into the URL, so params stays null. For any other method, both url and params
				// stay null.
				if (httpMethod == HttpMethod.POST)
				{
					url = "http://www.mapi-host.example/mapi/index.php";
					params = getRequestParamsNormalPost(model);
				} else if (httpMethod == HttpMethod.GET)
				{
					url = getRequestUrlNormalHttpGet(model);
				}

				RequestCallBack<String> listener = null;
				if (isNeedProxy)
				{
					// With the proxy in place, the caller's listener receives results through the
					// wrapper rather than directly from the network layer.
					listener = getDefaultProxy(responseListener, model);
				} else
				{
					listener = responseListener;
				}

				if (httpUtils != null)
				{
					// 根据传进来的httpUtils
					handler = httpUtils.send(httpMethod, url, params, listener);
				} else
				{
					// 默认的HttpUtils
					handler = HttpManager.getHttpUtils().send(httpMethod, url, params, listener);
				}
			}
		} else
		{
			// On no network, the caller's listener gets onFailure with a null exception, and the
			// user also sees a toast. responseListener must be non-null here.
			responseListener.onFailure(null, NO_NETWORK_MSG);
			SDToast.showToast(NO_NETWORK_MSG);
		}

		return handler;
	}

	/** 默认的代理 */
	private RequestCallBack<String> getDefaultProxy(RequestCallBack<String> handler, RequestModel model)
	{
		ZhongChouRequestCallBackProxy proxy = new ZhongChouRequestCallBackProxy(handler, model);
		return proxy;
	}

	@SuppressWarnings("unused")
	private String getRequestUrlRequestDataHttpGet(RequestModel model)
	{
		String urlParams = "";
		if (model != null)
		{
			Map<String, Object> data = model.getmData();

			// The data map is serialized to JSON and then packed by type: 0 gives Base64, 1 gives
			// plain JSON, and 4 gives AES-encrypted JSON. Any other type leaves requestData empty.
			// The result is appended to the URL without URL encoding.
			if (model.getmRequestDataType() == 0)
			{
				urlParams = MiGBase64.encode(JsonUtil.to_json(data));
			} else if (model.getmRequestDataType() == 1)
			{
				urlParams = JsonUtil.to_json(data);
			} else if (model.getmRequestDataType() == 4)
			{
				urlParams = AESUtil.encrypt(JsonUtil.to_json(data), "AES_KEY_16CHARS_");
			}
		}

		StringBuilder sb = new StringBuilder();
		sb.append("http://www.mapi-host.example/mapi/index.php?");
		sb.append("requestData").append("=").append(urlParams);
		sb.append("&").append("i_type").append("=").append(String.valueOf(model.getmRequestDataType()));
		sb.append("&").append("r_type").append("=").append(String.valueOf(model.getmResponseDataType()));
		sb.append("&").append("dev_type").append("=").append("android");
		return sb.toString();
	}

	/** 获得请求的URL:正常的HttpGet请求 */
	private String getRequestUrlNormalHttpGet(RequestModel model)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://www.mapi-host.example/mapi/index.php?");
		if (model != null)
		{
			Set<Entry<String, Object>> listParam = model.getmData().entrySet();
			for (Entry<String, Object> e : listParam)
			{
				sb.append(e.getKey());
				sb.append("=");
				sb.append(encodeValue(e.getValue()));
				sb.append("&");
			}
			// Drops the last character, which after at least one pair is the trailing "&" left by
			// the loop.
			sb.setLength(sb.length() - 1);
		}
		sb.append("&").append("i_type").append("=").append(String.valueOf(model.getmRequestDataType()));
		sb.append("&").append("r_type").append("=").append(String.valueOf(model.getmResponseDataType()));
		sb.append("&").append("dev_type").append("=").append("android");
		return sb.toString();
	}

	private static String encodeValue(Object value)
	{
		// String.valueOf turns a null value into the text "null". URLEncoder then escapes it as
		// form data, so "a b&c" becomes "a+b%26c".
		String str = String.valueOf(value);
		try
		{
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException ex)
		{
			// UTF-8 is always supported by the platform, so this fallback of sending the raw
			// string does not run in practice.
			return str;
		}
	}

	@SuppressWarnings("unused")
	private RequestParams getRequestParamsRequestDataPost(RequestModel model)
	{
		String str1 = getRequestUrlRequestDataHttpGet(model);
		String str2 = getRequestUrlNormalHttpGet(model);
		System.out.println(TAG + "=" + str1);
		System.out.println(TAG + "=" + str2);

		RequestParams requestParams = new RequestParams();
		Map<String, Object> data = model.getmData();
		Map<String, File> mapFile = model.getmDataFile();
		if (data != null)
		{
			String urlParams = "";
			if (model.getmRequestDataType() == 0)
			{
				urlParams = MiGBase64.encode(JsonUtil.to_json(data));
			} else if (model.getmRequestDataType() == 1)
			{
				urlParams = JsonUtil.to_json(data);
			} else if (model.getmRequestDataType() == 4)
			{
				urlParams = AESUtil.encrypt(JsonUtil.to_json(data), "AES_KEY_16CHARS_");
			}

			requestParams.addQueryStringParameter("requestData", urlParams);
			requestParams.addQueryStringParameter("i_type",
					String.valueOf(model.getmRequestDataType()));
			requestParams.addQueryStringParameter("r_type",
					String.valueOf(model.getmResponseDataType()));
			requestParams.addQueryStringParameter("dev_type", "android");
		}

		if (mapFile != null)
		{
			Set<Entry<String, File>> setData = mapFile.entrySet();
			for (Entry<String, File> itemFile : setData)
			{
				if (itemFile != null)
				{
					requestParams.addBodyParameter(itemFile.getKey(), itemFile.getValue());
				}
			}
		}
		return requestParams;
	}

	/** POST请求的请求参数 */
	private RequestParams getRequestParamsNormalPost(RequestModel model)
	{
		String url = getRequestUrlNormalHttpGet(model);
		// Logs only the base address, the part before "?".
		System.out.println(TAG + "=" + url.substring(0, url.indexOf('?')));

		RequestParams requestParams = new RequestParams();
		Map<String, Object> mapData = model.getmData();
		if (mapData != null)
		{
			Set<Entry<String, Object>> setData = mapData.entrySet();
			for (Entry<String, Object> item : setData)
			{
				// Null keys and values are sent as empty strings rather than skipped, so each map
				// entry yields one parameter.
				String key = item.getKey() == null ? "" : item.getKey();
				String value = item.getValue() == null ? "" : String.valueOf(item.getValue());
				requestParams.addQueryStringParameter(key, value);
			}
			// Added only when the data map exists. Unlike the GET URL, the POST parameters carry
			// no i_type.
			requestParams.addQueryStringParameter("r_type",
					String.valueOf(model.getmResponseDataType()));
			requestParams.addQueryStringParameter("dev_type", "android");
		}

		Map<String, File> mapFile = model.getmDataFile();
		if (mapFile != null)
		{
			Set<Entry<String, File>> setData = mapFile.entrySet();
			for (Entry<String, File> itemFile : setData)
			{
				if (itemFile != null)
				{
					// Each file is attached as a body parameter under its map key.
					requestParams.addBodyParameter(itemFile.getKey(), itemFile.getValue());
				}
			}
		}
		return requestParams;
	}
}
