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
        String str_month = month+"";
        String str_date = date+"";
        String str_minute = minute+"";
        String str_hour= hour+"";
        String str_sec = sec+"";
        // Fields are joined unpadded and in year, month, day, minute, hour, second order;
        // Time.month is 0-based, so March is "2".
        return str_year+str_month+str_date+str_minute+str_hour+str_sec;
    }

	
	
}
