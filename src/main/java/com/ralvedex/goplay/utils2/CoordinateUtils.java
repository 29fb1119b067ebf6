package com.ralvedex.goplay.utils2;

import java.util.Locale;

/**
 * Formats coordinates for requests: plain decimal text with six decimals.
 */
public class CoordinateUtils {

    private CoordinateUtils() {
        throw new AssertionError();
    }

    public static String format(double coordinate) {
        return String.format(Locale.US, "%.6f", coordinate);
    }

    /**
     * Empty text stays empty; text that is not a number is returned as it is.
     */
    public static String format(String coordinate) {
        if (EmptyUtils.isEmptyString(coordinate)) {
            return "";
        }
        try {
            return format(Double.parseDouble(coordinate));
        } catch (NumberFormatException e) {
            return coordinate;
        }
    }
}
