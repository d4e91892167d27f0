/*
 * A callback base that turns a string response into a BaseModel subclass. It takes the target
 * class from the subclass's own generic type argument, parses the JSON with fastjson, and passes
 * the model to onSuccessModel. onFinish then runs after both success and failure.
 */
package com.midebex.zhongchou.http;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.midebex.zhongchou.model.act.BaseModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SDRequestCallBack<E extends BaseModel> extends RequestCallBack<String>
{

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		// Works only when the runtime class directly extends SDRequestCallBack with a concrete
		// type. For example, an anonymous new SDRequestCallBack<UserModel>(){} yields UserModel.
		Type[] type = getType(getClass());
		Class<E> clazz = null;
		if (type != null && type.length == 1)
		{
			clazz = (Class<E>) type[0];
		}
		E actModel = parseObject(clazz, responseInfo);
		onSuccessModel(actModel);
		onFinish();
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		onFinish();
	}

	public void onSuccessModel(E actModel)
	{
	}

	public void onFinish()
	{
	}

	private <T> T parseObject(Class<T> clazz, ResponseInfo<String> responseInfo)
	{
		T dataMode = null;
		if (responseInfo != null && clazz != null)
		{
			String strJson = responseInfo.result;
			try
			{
				// On malformed JSON the result is null, so onSuccessModel must handle a null
				// model.
				dataMode = JSON.parseObject(strJson, clazz);
			} catch (Exception e)
			{
				dataMode = null;
			}
		}

		return dataMode;
	}

	private Type[] getType(Class<?> clazz)
	{
		Type[] type = null;
		if (clazz != null)
		{
			type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments();
		}
		return type;
	}

}
