/*
 * Formats epoch-millisecond times as date strings in the default time zone, and reports a file's
 * last-modified date with the default yyyy-MM-dd pattern.
 */
package com.ralvedex.goplay.utils2;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helper methods
 */
public class DateUtils {

	/**
	 * 格式化时间
	 */
	public static String formatDate(long time, String pattern) {
		// A new formatter per call means no SimpleDateFormat instance, which keeps mutable state,
		// is shared between callers.
		DateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
		return df.format(new Date(time));
	}

	/**
	 * 格式化时间
	 */
	public static String formatDate(long time) {
		return formatDate(time, "yyyy-MM-dd");
	}

	public static String getFileModifiedDate(String path) {
		File file = new File(path);
		if (file.exists()) {
			return formatDate(file.lastModified());
		} else {
			// A missing file yields this fixed string rather than a formatted zero time, so the
			// result does not depend on the time zone.
			return "1970-01-01";
		}
	}
}
