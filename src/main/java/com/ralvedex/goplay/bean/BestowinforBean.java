/*
 * Holds one record with a person's name and phone, venue and room, prices, an order time, a goods
 * list and payment fields. Most members are plain getters and setters. getPaytype, getBestowprice,
 * getPayprice and getUse_currency instead normalise the stored value when read and write the
 * result back into the field, so later reads see the normalised text.
 */
package com.ralvedex.goplay.bean;

import android.text.TextUtils;

import com.ralvedex.goplay.bean.base.BaseBean;

import java.util.List;

public class BestowinforBean extends BaseBean
{

	private String bestowid;

	private String name;

	private String tel;

	private String nightclubid;

	private String nightclubname;

	private String nightclubaddress;

	private String roomid;

	private String roomname;

	private String bestowprice;

	private String personname;

	private String persontelephone;

	private String orderdatetime;

	private String message;

	private List<GoodListBean> goodslist;
	
	private String paytype;
	private String payprice;
	private String use_currency;
	
	private String arrivetime;
	
	
	/**
	 * Replaces a code "0" to "4" with its payment label and stores the label back in the field, so
	 * "1" becomes 微信 on the first read and stays 微信 on later reads. Any other value, including
	 * null, is returned unchanged.
	 */
	public String getPaytype() {
		if ("0".equals(paytype)) {
			paytype = "未支付";
		}else if("1".equals(paytype)) {
			paytype = "微信";
		}else if("2".equals(paytype)) {
			paytype = "支付宝";
		}else if("3".equals(paytype)) {
			paytype = "银联";
		}else if("4".equals(paytype)) {
			paytype = "线下";
		}
		return paytype;
	}

	/**
	 * Stores the raw code; after any getPaytype call the field holds the label instead, until this
	 * is called again.
	 */
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getArrivetime() {
		return arrivetime;
	}

	public void setArrivetime(String arrivetime) {
		this.arrivetime = arrivetime;
	}

	public String getBestowid()
	{
		return bestowid;
	}

	public void setBestowid(String bestowid)
	{
		this.bestowid = bestowid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTel()
	{
		return tel;
	}

	public void setTel(String tel)
	{
		this.tel = tel;
	}

	public String getNightclubid()
	{
		return nightclubid;
	}

	public void setNightclubid(String nightclubid)
	{
		this.nightclubid = nightclubid;
	}

	public String getNightclubname()
	{
		return nightclubname;
	}

	public void setNightclubname(String nightclubname)
	{
		this.nightclubname = nightclubname;
	}

	public String getNightclubaddress()
	{
		return nightclubaddress;
	}

	public void setNightclubaddress(String nightclubaddress)
	{
		this.nightclubaddress = nightclubaddress;
	}

	public String getRoomid()
	{
		return roomid;
	}

	public void setRoomid(String roomid)
	{
		this.roomid = roomid;
	}

	public String getRoomname()
	{
		return roomname;
	}

	public void setRoomname(String roomname)
	{
		this.roomname = roomname;
	}

	/**
	 * A null or empty price is replaced by "" and saved, so this getter never returns null.
	 */
	public String getBestowprice()
	{
		if(TextUtils.isEmpty(bestowprice)){
			bestowprice = "";
		}
		return bestowprice;
	}

	public void setBestowprice(String bestowprice)
	{
		this.bestowprice = bestowprice;
	}

	public String getPersonname()
	{
		return personname;
	}

	public void setPersonname(String personname)
	{
		this.personname = personname;
	}

	public String getPersontelephone()
	{
		return persontelephone;
	}

	public void setPersontelephone(String persontelephone)
	{
		this.persontelephone = persontelephone;
	}

	public String getOrderdatetime()
	{
		return orderdatetime;
	}

	public void setOrderdatetime(String orderdatetime)
	{
		this.orderdatetime = orderdatetime;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public List<GoodListBean> getGoodslist()
	{
		return goodslist;
	}

	public void setGoodslist(List<GoodListBean> goodslist)
	{
		this.goodslist = goodslist;
	}

	/**
	 * Same rule as getBestowprice: null or empty becomes "" and is written back.
	 */
	public String getPayprice() {
		if(TextUtils.isEmpty(payprice)){
			payprice = "";
		}
		return payprice;
	}

	public void setPayprice(String payprice) {
		this.payprice = payprice;
	}

	/**
	 * Missing values become "0" first, so the equals call below never runs on null. Only the exact
	 * text "0.00" is folded to "0"; "0.0" or "0.50" pass through. The result is stored back into
	 * the field.
	 */
	public String getUse_currency() {
		if(TextUtils.isEmpty(use_currency)){
			use_currency = "0";
		}
		if(use_currency.equals("0.00")){
			use_currency = "0";
		}
		return use_currency;
	}

	public void setUse_currency(String use_currency) {
		this.use_currency = use_currency;
	}

}
