/*
 * Finds a value in an array and returns the element just before or after it, optionally wrapping
 * around the ends, and returns a default when there is no such neighbour. Object arrays are
 * searched directly with ObjectUtils.isEquals, so the first equal element fixes the position. The
 * long and int variants box their arrays through ObjectUtils and reuse the same search.
 */
package com.ralvedex.goplay.utils2;

public class ArrayUtils {

    /**
     * Throws, so even reflective instantiation fails; the class holds only static helpers.
     */
    private ArrayUtils() {
        throw new AssertionError();
    }

    /**
     * Returns true for both null and zero length, so callers can treat the two alike.
     */
    public static <V> boolean isEmpty(V[] source) {
        return (source == null || source.length == 0);
    }

    /**
     * Returns def when source is empty or src is absent, and also when src is first and isCycled
     * is false. E.g. on {a, b, c}, src a gives c when cycled and def otherwise, and src c gives b.
     * With duplicates, only the first match counts.
     */
    public static <V> V getPreviousElement(V[] source, V src, V def, boolean isCycled) {

        if (!isEmpty(source)) {
            // Determine the specified position of an element in an array
            int pos = -1;
            for (int i = 0; i < source.length; ++i) {
                if (ObjectUtils.isEquals(src, source[i])) {
                    pos = i;
                    break;
                }
            }

            if (pos != -1) {
                if (pos == 0) {
                    return isCycled ? source[source.length - 1] : def;
                }

                return source[pos - 1];
            }
        }

        return def;
    }

    /**
     * Mirrors getPreviousElement: on {a, b, c}, src c gives a when cycled and def otherwise, and
     * src a gives b.
     */
    public static <V> V getNextElement(V[] source, V src, V def, boolean isCycled) {

        if (!isEmpty(source)) {
            // Determine the specified position of an element in an array
            int pos = -1;
            for (int i = 0; i < source.length; ++i) {
                if (ObjectUtils.isEquals(src, source[i])) {
                    pos = i;
                    break;
                }
            }

            if (pos != -1) {
                if (pos == source.length - 1) {
                    return isCycled ? source[0] : def;
                }

                return source[pos + 1];
            }
        }

        return def;
    }

    /**
     * Uses null as the default, so a null result can mean either no neighbour or a null element.
     */
    public static <V> V getPreviousElement(V[] source, V src, boolean isCycled) {
        return getPreviousElement(source, src, null, isCycled);
    }

    public static <V> V getNextElement(V[] source, V src, boolean isCycled) {
        return getNextElement(source, src, null, isCycled);
    }

    /**
     * Unlike the generic methods, an empty primitive array throws instead of yielding def. Here
     * src and def are boxed for the search and the result is unboxed.
     */
    public static long getPreviousLong(long[] source, long src, long def, boolean isCycled) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The lengthViewClick of source array must be greater than 0.");
        }

        return getPreviousElement(ObjectUtils.transformLongArray(source), src, def, isCycled);
    }

    public static long getNextLong(long[] source, long src, long def, boolean isCycled) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The lengthViewClick of source array must be greater than 0.");
        }

        return getNextElement(ObjectUtils.transformLongArray(source), src, def, isCycled);
    }

    public static int getPreviousInt(int[] source, int src, int def, boolean isCycled) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The lengthViewClick of source array must be greater than 0.");
        }

        return getPreviousElement(ObjectUtils.transformIntArray(source), src, def, isCycled);
    }

    public static int getNextInt(int[] source, int src, int def, boolean isCycled) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The lengthViewClick of source array must be greater than 0.");
        }

        return getNextElement(ObjectUtils.transformIntArray(source), src, def, isCycled);
    }
}
