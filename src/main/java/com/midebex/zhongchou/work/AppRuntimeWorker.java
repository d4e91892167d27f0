/*
 * Reads the platform keys, secrets and the Sina URL from the stored init model. Each getter asks
 * the DAO for the model, returns the requested field when it is non-empty, and otherwise returns
 * an empty string. Nothing is cached between calls.
 */
package com.midebex.zhongchou.work;

import android.text.TextUtils;

import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.model.act.InitActModel;

public class AppRuntimeWorker {
	public static InitActModel getInitActModel()
	{
		// Each call runs a fresh query, so every getter below does its own lookup.
		return InitActModelDao.queryModel();	
	}
	
	public static String getSina_app_key()
	{
		// An empty string covers both a missing model and an empty field, so callers cannot tell
		// these apart and never get null.
		String value = "";
		InitActModel model = getInitActModel();
		if(model != null)
		{
			if(!TextUtils.isEmpty(model.getSina_app_key()))
			{
				value = model.getSina_app_key();
			}
		}
		return value;
	}
	
	
	public static String getSina_app_secret()
	{
		String value = "";
		InitActModel model = getInitActModel();
		if(model != null)
		{
			if(!TextUtils.isEmpty(model.getSina_app_secret()))
			{
				value = model.getSina_app_secret();
			}
		}
		return value;
	}
	
	public static String getSina_redirectUrl(){
		// The value comes from the model's Sina bind URL field.
		String value = "";
		InitActModel model = getInitActModel();
		if(model!=null){
			if(!TextUtils.isEmpty(model.getSina_bind_url())){
				value = model.getSina_bind_url();
			}
		}
		return value;
	}
	
	public static String getQq_app_key(){
		// Same fallback as above: no model or an empty QQ key both give "".
		String value = "";
		InitActModel model = getInitActModel();
		if(model!=null){
			if(!TextUtils.isEmpty(model.getQq_app_key())){
				value = model.getQq_app_key();
			}
		}
		return value;
	}
	
	public static String getQq_app_secret(){
		String value = "";
		InitActModel model = getInitActModel();
		if(model!=null){
			if(!TextUtils.isEmpty(model.getQq_app_secret())){
				value = model.getQq_app_secret();
			}
		}
		return value;
	}

	
	public static String getWx_app_key(){
		String value = "";
		InitActModel model = getInitActModel();
		if(model!=null){
			if(!TextUtils.isEmpty(model.getWx_app_key())){
				value = model.getWx_app_key();
			}
		}
		return value;
	}
	public static String getWx_app_secret(){
		// As with the others, an empty or missing WeChat secret gives "", not null.
		String value = "";
		InitActModel model = getInitActModel();
		if(model!=null){
			if(!TextUtils.isEmpty(model.getWx_app_secret())){
				value = model.getWx_app_secret();
			}
		}
		return value;
	}
}
