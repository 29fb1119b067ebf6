/*
 * Carries the identifiers and labels of one order as six plain string fields, each with a getter
 * and a setter. There are no defaults, parsing or validation, so every getter returns null until
 * its setter has been called.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

public class OrderInfo extends BaseBean{

	/**
	 * 订单号
	 */
	private String orderid;
	/**
	 * 房间名称
	 */
	private String prename;
	/**
	 * 预点费
	 */
	private String preprice;
	/**
	 * 房间ID
	 */
	private String roomid;
	/**
	 * 房间名称
	 */
	private String roomname;
	/**
	 * 手机号
	 */
	private String telephone;


	/**
	 * 订单号
	 */
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	/**
	 * 房间名称
	 */
	public String getPrename() {
		// prename and roomname share the same label in their docs, but they are separate fields,
		// so setting one leaves the other unchanged.
		return prename;
	}
	public void setPrename(String prename) {
		this.prename = prename;
	}
	/**
	 * 预点费
	 */
	public String getPreprice() {
		return preprice;
	}
	public void setPreprice(String preprice) {
		this.preprice = preprice;
	}
	/**
	 * 房间ID
	 */
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	/**
	 * 房间名称
	 */
	public String getRoomname() {
		return roomname;
	}
	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}
	/**
	 * 手机号
	 */
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	
	
}
