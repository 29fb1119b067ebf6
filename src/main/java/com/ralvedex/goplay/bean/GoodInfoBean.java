/*
 * Holds one goods item's details: id, type, name, prices, unit, count, description, an image list
 * and a list of ComboBean entries, plus venue type, goods type and opening hours. Every member is
 * a plain getter or setter except getGoodsunit, which returns a converted unit name instead of the
 * stored code.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;
import com.ralvedex.goplay.bean2.response.ComboBean;
import com.ralvedex.goplay.bean2.response.GoodImageBean;
import com.ralvedex.goplay.utils2.QuantityUtils;

import java.util.List;

/***
 * 商品详情
 */
public class GoodInfoBean extends BaseBean
{
	private String goodsid;
	private String typetype;
	private String goodsname;
	private String goodsprice;
	private String goodsunit;
	private String goodsnum;
	private String specialprice;
	private String goodsdescribe;

	/**
	 * Both lists are kept exactly as the setters receive them; a list never set stays null.
	 */
	private List<GoodImageBean> goodsimagelist;
	private List<ComboBean> goodslist;

	public String getGoodsid()
	{
		return goodsid;
	}

	public void setGoodsid(String goodsid)
	{
		this.goodsid = goodsid;
	}

	public String getTypetype()
	{
		return typetype;
	}

	public void setTypetype(String typetype)
	{
		this.typetype = typetype;
	}

	public String getGoodsname()
	{
		return goodsname;
	}

	public void setGoodsname(String goodsname)
	{
		this.goodsname = goodsname;
	}

	/**
	 * Prices are kept as text; no number parsing happens in this bean.
	 */
	public String getGoodsprice()
	{
		return goodsprice;
	}

	public void setGoodsprice(String goodsprice)
	{
		this.goodsprice = goodsprice;
	}

	public String getGoodsunit()
	{
		// The unit code goes through QuantityUtils.getUnitName on every read. The stored field itself is
		// not changed.
		return QuantityUtils.getUnitName(goodsunit);
	}

	/**
	 * Takes the raw unit code while getGoodsunit returns the converted name, so
	 * setGoodsunit(getGoodsunit()) stores the name and the next read passes that name through
	 * QuantityUtils again.
	 */
	public void setGoodsunit(String goodsunit)
	{
		this.goodsunit = goodsunit;
	}

	public String getGoodsnum()
	{
		return goodsnum;
	}

	public void setGoodsnum(String goodsnum)
	{
		this.goodsnum = goodsnum;
	}

	public String getSpecialprice()
	{
		return specialprice;
	}

	public void setSpecialprice(String specialprice)
	{
		this.specialprice = specialprice;
	}

	public String getGoodsdescribe()
	{
		return goodsdescribe;
	}

	public void setGoodsdescribe(String goodsdescribe)
	{
		this.goodsdescribe = goodsdescribe;
	}

	public List<GoodImageBean> getGoodsimagelist()
	{
		return goodsimagelist;
	}

	public void setGoodsimagelist(List<GoodImageBean> goodsimagelist)
	{
		this.goodsimagelist = goodsimagelist;
	}

	public List<ComboBean> getGoodslist()
	{
		return goodslist;
	}

	public void setGoodslist(List<ComboBean> goodslist)
	{
		this.goodslist = goodslist;
	}

	private String nightclubtype; // 类型(休闲娱乐1、餐饮美食2、)
	private String goodtypeid; // 商品类型(bar酒、台桌、包厢、Them theme、餐饮、停车场、礼品、其他)
	private String opentime; // 营业开始时间
	private String closetime; // 营业结束时间

	public String getNightclubtype() {
		return nightclubtype;
	}

	public void setNightclubtype(String nightclubtype) {
		this.nightclubtype = nightclubtype;
	}

	public String getGoodtypeid() {
		return goodtypeid;
	}

	public void setGoodtypeid(String goodtypeid) {
		this.goodtypeid = goodtypeid;
	}

	public String getOpentime() {
		return opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public String getClosetime() {
		return closetime;
	}

	public void setClosetime(String closetime) {
		this.closetime = closetime;
	}

}
