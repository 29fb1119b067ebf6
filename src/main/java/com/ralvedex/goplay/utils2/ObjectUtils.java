/*
 * Compares two objects with null handled first, and copies int and long arrays element by element
 * into new arrays of their boxed types.
 */
package com.ralvedex.goplay.utils2;

/**
 * Null-safe comparison and boxing of primitive arrays; not instantiable.
 */
public class ObjectUtils {

    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * Two nulls are equal; otherwise equals decides.
     */
    public static boolean isEquals(Object actual, Object expected) {
        // The identity check covers two nulls and the same object. A null actual with a non-null
        // expected gives false without calling equals, while a null expected is left to the
        // actual's equals.
        return actual == expected || (actual != null && actual.equals(expected));
    }

    public static Long[] transformLongArray(long[] source) {
        // A null source throws NullPointerException here, and an empty one gives an empty array.
        Long[] result = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    public static Integer[] transformIntArray(int[] source) {
        Integer[] result = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }
}
