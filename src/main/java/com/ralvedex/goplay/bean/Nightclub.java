/*
 * Holds one venue's details as text: name, address, contact, opening and booking hours, location,
 * ratings, images, a date list and amenity flags. Most accessors are plain. The four time getters
 * turn a null or empty value into "" and store it. isPreferential and getContracttype read the
 * contract type two ways, one tolerant of missing values and one that parses it as a number.
 */
package com.ralvedex.goplay.bean;

import android.text.TextUtils;

import com.ralvedex.goplay.bean.base.BaseBean;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

public class Nightclub extends BaseBean {
	private String id;

	private String nightclubname; // 店名

	private String nightclubdescribe;
	// 是否合作：1无合作，2合作
	private String contracttype;
	//是否优惠
	private String isred;

	private String nightclubaddress; // 地址

	private String minimum; // 最低消费：0所有消费(元/人)

	private String telephone; // 联系方式
	private String isopen; // 是否营业中1正常营业，2歇业

	private String licensebimage;

	private String licensesimage;

	private List<Nightclubimagelist> nightclubimagelist; // 图片

	private String latitude; // 纬度

	private String longitude; // 经度

	private String iscollection; // 是否收藏

	private String nightclubdistance; // 距离

	private String opentime; // 开始时间

	private String closetime; // 结束时间

	private String commentaverage; // 平均评分

	private String commentnum; // 评论数量
	/**
	 * Kept as one string, not parsed into a list.
	 */
	private String commentlist; // 评论列表

	private String reservestarttime; // 预定开始时间：9:00
	private String reserveendtime; // 预定结束时间：23:00

	/**
	 * Per-day entries, kept as given by setDatelist; null if never set.
	 */
	private List<DateBean> datelist;

	private String parkinglot;// 停车位
	private String havewifi;// 是否有WiFi

	/**
	 * True only when contracttype is non-empty by EmptyUtils and equals "2" or "4"; "1", null or
	 * any other value gives false. No parsing happens, so bad text cannot throw here.
	 */
	public boolean isPreferential() {
		return (!EmptyUtils.isEmptyString(contracttype) && ("2".equals(contracttype) || "4".equals(contracttype)));
	}

	/**
	 * Parses the stored text with Integer.parseInt, so a null, empty or non-numeric value throws
	 * NumberFormatException; e.g. "2" returns 2 but " 2" throws. No setter for contracttype is
	 * declared in this class.
	 */
	public int getContracttype() {
		return Integer.parseInt(contracttype);
	}

	

	/**
	 * No setter is declared for discount, unlike most other fields.
	 */
	private String discount;
	public String getDiscount() {
		return discount;
	}
	
	public String getIsred() {
		return isred;
	}

	public void setIsred(String isred) {
		this.isred = isred;
	}

	public String getNightclubdescribe() {
		return nightclubdescribe;
	}

	public void setNightclubdescribe(String nightclubdescribe) {
		this.nightclubdescribe = nightclubdescribe;
	}

	public List<DateBean> getDatelist() {
		return datelist;
	}

	public void setDatelist(List<DateBean> datelist) {
		this.datelist = datelist;
	}

	/**
	 * A null or empty closetime becomes "" and is written back, so callers can join or compare it
	 * without a null check; getOpentime, getReservestarttime and getReserveendtime follow the same
	 * pattern.
	 */
	public String getClosetime() {
		if (TextUtils.isEmpty(closetime)) {
			closetime = "";
		}
		return closetime;
	}

	public void setClosetime(String closetime) {
		this.closetime = closetime;
	}

	/**
	 * Rating and comment count are returned as stored text with no default, so either may be null.
	 */
	public String getCommentaverage() {

		return commentaverage;
	}

	public void setCommentaverage(String commentaverage) {
		this.commentaverage = commentaverage;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIscollection() {
		return iscollection;
	}

	public void setIscollection(String iscollection) {
		this.iscollection = iscollection;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLicensebimage() {
		return licensebimage;
	}

	public void setLicensebimage(String licensebimage) {
		this.licensebimage = licensebimage;
	}

	public String getLicensesimage() {
		return licensesimage;
	}

	public void setLicensesimage(String licensesimage) {
		this.licensesimage = licensesimage;
	}

	public String getMinimum() {

		return minimum;
	}

	public void setMinimum(String minimum) {
		this.minimum = minimum;
	}

	public String getNightclubaddress() {

		return nightclubaddress;
	}

	public void setNightclubaddress(String nightclubaddress) {
		this.nightclubaddress = nightclubaddress;
	}

	public String getNightclubname() {
		return nightclubname;
	}

	public void setNightclubname(String nightclubname) {
		this.nightclubname = nightclubname;
	}

	/**
	 * Reads nightclubtype, which is declared after the accessors; a Java field is visible
	 * throughout its class whatever the order.
	 */
	public String getNightclubtype() {
		return nightclubtype;
	}

	public void setNightclubtype(String nightclubtype) {
		this.nightclubtype = nightclubtype;
	}

	public String getOpentime() {
		if (TextUtils.isEmpty(opentime)) {
			opentime = "";
		}
		return opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public List<Nightclubimagelist> getNightclubimagelist() {
		return nightclubimagelist;
	}

	public void setNightclubimagelist(List<Nightclubimagelist> nightclubimagelist) {
		this.nightclubimagelist = nightclubimagelist;
	}

	public String getNightclubdistance() {
		return nightclubdistance;
	}

	public void setNightclubdistance(String nightclubdistance) {
		this.nightclubdistance = nightclubdistance;
	}

	public String getCommentlist() {
		return commentlist;
	}

	public void setCommentlist(String commentlist) {
		this.commentlist = commentlist;
	}

	public String getReservestarttime() {
		if (TextUtils.isEmpty(reservestarttime)) {
			reservestarttime = "";
		}
		return reservestarttime;
	}

	public void setReservestarttime(String reservestarttime) {
		this.reservestarttime = reservestarttime;
	}

	public String getReserveendtime() {
		if (TextUtils.isEmpty(reserveendtime)) {
			reserveendtime = "";
		}
		return reserveendtime;
	}

	public void setReserveendtime(String reserveendtime) {
		this.reserveendtime = reserveendtime;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getIsopen() {
		return isopen;
	}

	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}

	public String getHavewifi() {
		return havewifi;
	}

	public void setHavewifi(String havewifi) {
		this.havewifi = havewifi;
	}

	public String getParkinglot() {
		return parkinglot;
	}

	public void setParkinglot(String parkinglot) {
		this.parkinglot = parkinglot;
	}

	/**
	 * 类型 休闲娱乐 餐饮
	 */
	private String nightclubtype;

}
