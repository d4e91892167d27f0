/*
 * Converts text to float, double, long or int, falling back to a default the caller supplies. Each
 * method starts from the default, parses only non-empty text, and puts the default back on any
 * parse exception, so null, empty or malformed input all give the default.
 */
package com.midebex.zhongchou.utils;

import android.text.TextUtils;

public class SDTypeParseUtil {

	public static float getFloatFromString(String string,float defaultValue)
	{
		float value = defaultValue;
		if(!TextUtils.isEmpty(string))
		{
			try {
				value = Float.parseFloat(string);
			} catch (Exception e) {
				value = defaultValue;
			}
		}
		return value;
	}
	
	/**
	 * The result is boxed from a primitive, so it is never null; the same holds for the Long
	 * version.
	 */
	public static Double getDoubleFromString(String string,double defaultValue)
	{
		Double value = defaultValue;
		if(!TextUtils.isEmpty(string))
		{
			try {
				value = Double.parseDouble(string);
			} catch (Exception e) {
				value = defaultValue;
			}
		}
		return value;
	}
	
	public static Long getLongFromString(String string,long defaultValue)
	{
		Long value = defaultValue;
		if(!TextUtils.isEmpty(string))
		{
			try {
				value = Long.parseLong(string);
			} catch (Exception e) {
				value = defaultValue;
			}
		}
		return value;
	}
	
	public static int getIntFromString(String string,int defaultValue)
	{
		int value = defaultValue;
		if(!TextUtils.isEmpty(string))
		{
			try {
				// Text such as "12a", or "3000000000", which exceeds int range, throws
				// NumberFormatException here, and the default is returned.
				value = Integer.parseInt(string);
			} catch (Exception e) {
				value = defaultValue;
			}
		}
		return value;
	}
}
