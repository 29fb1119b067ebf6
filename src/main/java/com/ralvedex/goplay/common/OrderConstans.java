package com.ralvedex.goplay.common;

/**
 * Order constants of the older room and drinks screens.
 */
public class OrderConstans {

    /**
     * What the drinks screen is opened for: a new order, drinks added to an existing order, or a
     * gift order.
     */
    public enum OrderType {
        PLACE_ORDER, ADD_ORDER, GIVING_ORDER
    }
}
