/*
 * A loading-state contract that holds an order id, takes the club name and prices, and gets a
 * success callback for preferential info.
 */
package com.ralvedex.goplay.activity.view;

public interface PayOrderView extends LoadingView {

	void getPreferentialInfoSuccess();

	String getOrderId() ;

	void setOrderId(String orderId) ;
	void setClubName(String clubename);
	void setPayPrice(String payPrice);
	void setTotalPrice(String totalPrice);

}
