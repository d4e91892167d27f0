/*
 * Money helpers: divide two ints into a double truncated to two decimals, and parse text to a
 * double with 0 for empty input.
 */
package com.midebex.zhongchou.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额格式化工作类
 * 
 */
public class NumberFormatUtils {

	/**
	 * 
	 * 相除并保留两位小数（多余位数直接舍去）
	 * 
	 * @param dividend
	 *            被除数
	 * @param divisor
	 *            除数
	 */
	public static double numberFormat(int dividend, int divisor) {
		double bd = 0;
		double deduction_money = Arith.div(dividend, divisor, 2);
		// A non-positive quotient returns 0; otherwise, for example, 3.456 is cut to 3.45 by
		// ROUND_DOWN.
		if (deduction_money > 0) {
			BigDecimal b = BigDecimal.valueOf(deduction_money);
			b = b.setScale(2, BigDecimal.ROUND_DOWN);
			bd = Double.valueOf(b.toString());
		}
		return bd;
	}
	
	/**
	 * 字符串转换为double
	 * @param str 需要转换的字符串
	 * @return 如果字符串为空，则返回0.0
	 */
	public static double stringToDouble(String str) {
		if (!TextUtils.isEmpty(str)) {
			// Text that is not a number makes Double.valueOf throw NumberFormatException.
			return Double.valueOf(str);
		}
		return 0;
	}
}
