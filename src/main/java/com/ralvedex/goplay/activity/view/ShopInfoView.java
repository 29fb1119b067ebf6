/*
 * A loading-state contract for a shop form. A caller reads and writes the name, phone, address,
 * coordinates, province, city and area ids, opening and closing times and type through getters and
 * setters. It is told of success through businessInSuccess with a message.
 */
package com.ralvedex.goplay.activity.view;

public interface ShopInfoView extends LoadingView {

	void businessInSuccess(String msg);

	 double getLng() ;

	 void setLng(double lng) ;

	 double getLat() ;

	 void setLat(double lat) ;

	 String getName() ;

	 String getCityId() ;

	 void setCityId(String cityId);

	 String getAreaId() ;

	 void setAreaId(String areaId) ;

	 String getPhone() ;

	void setAdress(String address);

	String getAddress();

	String getOpenTime();

	void setOpenTime(String openTime);
	String getCloseTime();
	void setCloseTime(String closeTime);
	String getProvinceId() ;

	void setProvinceId(String provinceId) ;
	void setRegionText(String regionText);
	void setType(String type);
	String getType();

}
