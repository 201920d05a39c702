/*
 * Turns one log record into a text line of a millisecond timestamp, a three-letter level code and
 * the message, ignoring the tag. For example, a warning whose message is "ok" becomes the
 * formatted time, then " WRN ok". Levels outside the five Android levels and the two integer
 * extremes get an empty code, leaving two spaces before the message. Any failure is logged and
 * yields an empty line.
 */
package com.galneto.lib;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import x5.a_2;

public class MyXLogFlattener implements a_2 {
	public static final SimpleDateFormat dateFormat;
	
	static {
		// Locale.FRANCE keeps digits and separators the same whatever the device locale is.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS", Locale.FRANCE);
	}
	
	@Override
	public final String b(final int level, final long timeMillis, final String tag, final String message) {
		String ligne = "";
		try {
			StringBuilder sb = new StringBuilder();
			final Date date = new Date(timeMillis);
			final String format = MyXLogFlattener.dateFormat.format(date);
			String Niveau = "";
			switch (level) {
				case Log.VERBOSE:
					Niveau = "VRB";
					break;
				case Log.DEBUG:
					Niveau = "DBG";
					break;
				case Log.INFO:
					Niveau = "INF";
					break;
				case Log.WARN:
					Niveau = "WRN";
					break;
				case Log.ERROR:
					Niveau = "ERR";
					break;
			}
			if (Niveau.equals("") && level == Integer.MAX_VALUE) {
				// OFF
				Niveau = "NON";
			} else if (Niveau.equals("") && level == Integer.MIN_VALUE) {
				// ALL
				Niveau = "ALL";
			}
			sb = sb.append(format).append(" ").append(Niveau).append(" ");
			ligne = sb.append(message).toString();
		} catch (Throwable t) {
			LogSem.logE(t);
		}
		return ligne;
	}
}
