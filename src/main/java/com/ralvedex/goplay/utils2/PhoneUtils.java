package com.ralvedex.goplay.utils2;

/**
 * 手机号工具类
 */
public class PhoneUtils {

    private PhoneUtils() {
        throw new AssertionError();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
