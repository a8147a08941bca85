/*
 * Converts between epoch-second strings and formatted date text in the device's default time zone,
 * and counts minutes elapsed since an epoch second. Each formatting method parses its decimal
 * input and scales it to milliseconds. It then builds a fresh pattern into the shared
 * dateFormatter field and formats with it.
 */
package com.kw.crazyfrog.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("ALL")
public class DateUtils {
	/**
	 * Every formatting method reassigns this before use, so it holds only the pattern of the
	 * latest call.
	 */
	private static SimpleDateFormat dateFormatter = null;

	@SuppressLint("SimpleDateFormat")
	public static String getDateToString(String time) {
		// Input is whole seconds, and a null or non-numeric string throws NumberFormatException.
		// For example "86400" becomes 86400000 ms, which prints as 1970-01-02 when the default
		// zone is UTC.
		long timee = Long.parseLong(time);
		Date d = new Date(timee * 1000);
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormatter.format(d);
	}

	public static String getDateToStringLong(String time) {
		long timee = Long.parseLong(time);
		Date d = new Date(timee * 1000);
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return dateFormatter.format(d);
	}

	public static String getDate(String time) {
		long timee = Long.parseLong(time);
		Date d = new Date(timee * 1000);// 对Long类型的进行转换。所以要进行转换这两个类型都要用Long（longValue,
										// Long.parseLong）
		dateFormatter = new SimpleDateFormat("MM-dd HH:mm");
		return dateFormatter.format(d);
	}

	public static String get(String time) {
		long timee = Long.parseLong(time);
		Date d = new Date(timee * 1000);// 对Long类型的进行转换。所以要进行转换这两个类型都要用Long（longValue,
										// Long.parseLong）
		dateFormatter = new SimpleDateFormat("MM月dd日");
		return dateFormatter.format(d);
	}

	public static String gettime(String time) {
		long timee = Long.parseLong(time);
		Date d = new Date(timee * 1000);// 对Long类型的进行转换。所以要进行转换这两个类型都要用Long（longValue,
										// Long.parseLong）
		dateFormatter = new SimpleDateFormat("HH:mm");
		return dateFormatter.format(d);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateTotime(String time) {
		long timee = Long.parseLong(time);
		Date d = new Date(timee*1000);
		dateFormatter = new SimpleDateFormat("yyyy.MM.dd");
		return dateFormatter.format(d);
	}

	/**
	 * Parses a "yyyy-MM-dd" date and returns its epoch seconds as text,
	 * or null if it can't be parsed.
	 */
	public static String getTime(String user_time) {
		String re_time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			// A ParseException is only printed and leaves the result null, so callers get null for
			// bad input.
			d = sdf.parse(user_time);
			long l = d.getTime();
			// Whole epoch seconds, e.g. 1500000000000 gives "1500000000".
			re_time = String.valueOf(l / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	/**
	 * Same as getTime, but the input must also carry hours and minutes.
	 */
	public static String switchDataToString(String time) {
		String re_time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d;
		try {
			d = sdf.parse(time);
			long l = d.getTime();
			re_time = String.valueOf(l / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	public static int compareTime(int time) {
		// Gives whole minutes since the given epoch second, truncated toward zero. A value 150
		// seconds in the past gives 2, and a future value gives a negative count.
		int s = (int) ((System.currentTimeMillis() / 1000 - time) / 60);
		return s;
	}

}
