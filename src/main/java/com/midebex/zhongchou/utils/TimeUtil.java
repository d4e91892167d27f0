package com.midebex.zhongchou.utils;

import android.text.format.Time;

public class TimeUtil {

	
	/**
	 * 获取当前时间
	 * @return String    
	 */
    public static String getCurrentTimeYearToSec() {
        // The fields read below are in the GMT+8 zone, not the device zone.
        Time t = new Time("GMT+8");
        t.setToNow();
        int year = t.year;
        int month = t.month;
        int date = t.monthDay;
        int minute = t.minute;
        int hour = t.hour;
        int sec = t.second;
        String str_year = year+"";
        // Time.month is 0-based, so March is 2 and is written "03".
        String str_month = String.format("%02d", month + 1);
        String str_date = String.format("%02d", date);
        String str_minute = String.format("%02d", minute);
        String str_hour= String.format("%02d", hour);
        String str_sec = String.format("%02d", sec);
        // Fields are joined two digits each, in year, month, day, hour, minute, second order.
        return str_year+str_month+str_date+str_hour+str_minute+str_sec;
    }

	
	
}
