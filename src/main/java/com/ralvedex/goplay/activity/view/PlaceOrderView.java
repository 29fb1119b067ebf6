/*
 * A loading-state contract that supplies the discount, nightclub id and amounts for placing an
 * order, plus a success callback taking a string.
 */
package com.ralvedex.goplay.activity.view;

public interface PlaceOrderView extends LoadingView {

    String getDiscount();

    void placeOrderSuccess(String s);

    String getNightclubid();

    String getPayAmount() ;


    String getTotalAmount() ;


    String getNotPreferentialAmount() ;
}
