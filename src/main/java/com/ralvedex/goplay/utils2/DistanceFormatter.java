package com.ralvedex.goplay.utils2;

import java.text.DecimalFormat;

/**
 * Shows a distance given in metres: under 1 km in whole metres ("850m"), otherwise in km with
 * one decimal ("1.2km"), after the given label.
 */
public class DistanceFormatter {

    private DistanceFormatter() {
        throw new AssertionError();
    }

    /**
     * Text that is not a number is shown as it is, after the label.
     */
    public static String formatDistance(String label, String metres) {
        double distance;
        try {
            distance = Double.parseDouble(metres);
        } catch (Exception e) {
            return label + (metres == null ? "" : metres);
        }
        if (distance < 1000) {
            return label + (int) distance + "m";
        }
        return label + new DecimalFormat("0.0").format(distance / 1000) + "km";
    }
}
