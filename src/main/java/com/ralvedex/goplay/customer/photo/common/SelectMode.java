package com.ralvedex.goplay.customer.photo.common;

/**
 * How many pictures the image selector returns.
 */
public enum SelectMode {
    /**
     * One picture, returned as a file path.
     */
    SINGLE
}
