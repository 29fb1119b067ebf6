/*
 * Holds the details of one confirmed order: venue, room, times, payment, and lists of GoodListBean
 * and AddOrderListBean entries. Most getters return fields as stored. getPaytype turns a numeric
 * code into a display label, and getOrderprice, getPayprice and getUse_currency replace missing
 * values with defaults. Each of these four writes its result back into the field, so the first
 * read changes the stored state.
 */
package com.ralvedex.goplay.bean;

import android.text.TextUtils;

import com.ralvedex.goplay.bean.base.BaseBean;

import java.util.List;

/**
 * 订单确认bean
 */
public class OrderinforBean extends BaseBean{
	/**
	 * 房间名称
	 */
	private String roomname;
	/**
	 * 下单时间
	 */
	private String orderdatetime;
	/**
	 * 到场时间
	 */
	private String arrivetime;
	/**
	 * 总订单ID
	 */
	private String fatherorderid;
	/**
	 * 订单编号
	 */
	private String orderid;
	/**
	 * 夜场ID
	 */
	private String nightclubid;
	/**
	 * 夜场名称
	 */
	private String nightclubname;
	/**
	 * 夜场地址
	 */
	private String nightclubaddress;
	/**
	 * 房间ID
	 */
	private String roomid;
	/**
	 * 消费方式
	 */
	private String paytype;
	/**
	 * 房间号
	 */
	private String roomno;
	/**
	 * 支付金额
	 */
	private String payprice;
	/**
	 * 使用金额
	 */
	private String use_currency;

	/**
	 * 消费方式（0未付款1微信2支付宝3银联4线下支付）
	 */
	public String getPaytype() {
		// The label is written back into paytype, so a second call finds no matching code and
		// returns the label unchanged; for "2", both calls return the same label. Null, and any
		// text other than "0" through "4", is returned as it is. Only setPaytype puts a raw code
		// back into the field.
		if ("0".equals(paytype)) {
			paytype="未支付";
		} else if("1".equals(paytype)){
			paytype="微信";
		}else if("2".equals(paytype)){
			paytype="支付宝";
		}else if("3".equals(paytype)){
			paytype="银联";
		}else if("4".equals(paytype)){
			paytype="线下";
		}
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	/**
	 * 订单ID
	 */
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	/**
	 * 夜场ID
	 */
	public String getNightclubid() {
		return nightclubid;
	}
	public void setNightclubid(String nightclubid) {
		this.nightclubid = nightclubid;
	}
	/**
	 * 夜场名称
	 */
	public String getNightclubname() {
		return nightclubname;
	}
	public void setNightclubname(String nightclubname) {
		this.nightclubname = nightclubname;
	}
	/**
	 * 夜场地址
	 */
	public String getNightclubaddress() {
		return nightclubaddress;
	}
	public void setNightclubaddress(String nightclubaddress) {
		this.nightclubaddress = nightclubaddress;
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
	 * 消费总金额(如果没有则为空字符串)
	 */
	public String getOrderprice() {
		// Null or empty becomes "" and is stored, so callers of this getter get "" rather than
		// null.
		if (TextUtils.isEmpty(orderprice)) {
			orderprice="";
		}
		return orderprice;
	}
	public void setOrderprice(String orderprice) {
		this.orderprice = orderprice;
	}
	/**
	 * 用户名称
	 */
	public String getPersonname() {
		return personname;
	}
	public void setPersonname(String personname) {
		this.personname = personname;
	}
	/**
	 * 用户手机号码
	 */
	public String getPersontelephone() {
		return persontelephone;
	}
	public void setPersontelephone(String persontelephone) {
		this.persontelephone = persontelephone;
	}
	/**
	 * 下单时间
	 */
	public String getOrderdatetime() {
		return orderdatetime;
	}
	public void setOrderdatetime(String orderdatetime) {
		this.orderdatetime = orderdatetime;
	}
	/**
	 * 订客要求
	 */
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * goodslist
	 */
	public List<GoodListBean> getGoodslist() {
		// Both list getters return the list object the bean holds, and the setters store the
		// reference they are given. A caller that adds or removes entries therefore changes this
		// bean's list too. Either list may be null if it was never set.
		return goodslist;
	}
	public void setGoodslist(List<GoodListBean> goodslist) {
		this.goodslist = goodslist;
	}
	public List<AddOrderListBean> getAddorderlist() {
		return addorderlist;
	}
	public void setAddorderlist(List<AddOrderListBean> addorderlist) {
		this.addorderlist = addorderlist;
	}
	/**
	 * 总订单ID
	 */
	public String getFatherorderid() {
		return fatherorderid;
	}
	public void setFatherorderid(String fatherorderid) {
		this.fatherorderid = fatherorderid;
	}
	/**
	 * 到场时间
	 */
	public String getArrivetime() {
		return arrivetime;
	}
	public void setArrivetime(String arrivetime) {
		this.arrivetime = arrivetime;
	}
	/**
	 * 房间号
	 */
	public String getRoomno() {
		return roomno;
	}
	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	/**
	 * 支付金额
	 */
	public String getPayprice() {
		if (TextUtils.isEmpty(payprice)) {
			payprice="";
		}
		return payprice;
	}
	public void setPayprice(String payprice) {
		this.payprice = payprice;
	}
	/**
	 * 使用金额
	 */
	public String getUse_currency() {
		// Null or empty becomes "0", and the exact text "0.00" also becomes "0". The first check
		// keeps the equals call from running on null. Other spellings, such as "0.0" or "5.00",
		// pass through unchanged, and the result is stored back into the field.
		if (TextUtils.isEmpty(use_currency)) {
			use_currency="0";
		}
		if (use_currency.equals("0.00")) {
			use_currency="0";
		}
		return use_currency;
	}

	public void setUse_currency(String use_currency) {
		this.use_currency = use_currency;
	}

	/**
	 * These fields are declared after the methods that use them, which Java allows; the getters
	 * above treat them the same as the fields declared at the top.
	 */
	private String orderprice;
	private String personname;
	private String persontelephone;
	private String message;
	private List<GoodListBean> goodslist;
	private List<AddOrderListBean> addorderlist;

}
