/*
 * A loading-state view contract that can also receive an address string.
 */
package com.ralvedex.goplay.activity.view;

public interface AddressView extends LoadingView{
	
	void setAddress(String address);
}
