/*
 * Holds one nightclub's details as strings and copies them to and from an Android Parcel. The
 * class has no setters; in this class only the Parcel constructor assigns the fields, and getters
 * read them. Four flag fields are exposed only as booleans, and the type field also has a check
 * for one value. writeToParcel writes the base fields and then all 26 strings in declaration
 * order, and the Parcel constructor reads them in the same order, so any field added or moved must
 * change in both places.
 */
package com.ralvedex.goplay.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * KTV详细信息
 */
public class NightClubInfoBean extends BaseBean implements Parcelable {

	private String nightclubid;  //KTV号码 M|
	private String nightclubtype;  //KTV类型 M| 1 普通转普 2 良范 3 云集
	private String nightclubname;  //KTV名称 M|
	private String contracttype;  //合作类型 M|
	private String discount;  //折扣 M|
	private String nightclubaddress; //KTV地址 M|
	private String nightclubdistance; //KTV距离 M|
	private String isred;  //是否今日优惠 0否 1是 M|
	private String commentaverage; //评论平均分 M|
	private String commentnum; //评论数 M|
	private String havewifi; //是否有wifi 0否 1是 M|
	private String parkinglot; //是否有停车场 0否 1是 M|
	private String opentime; //开放时间 M|
	private String closetime; //结束时间 M|
	private String reservestarttime; //预定开始时间 M|
	private String reserveendtime; //预定结束时间 M|
	private String telephone; //联系电话 M|
	private String isopen; //是否开业状态 0否 1是 M|
	private String longitude; //经度 M|
	private String latitude; //纬度 M|
	private String nightclubdescribe; //KTV描述 M|
	private String nightclubimageurl; //KTV图片URL 0-5张拼&| M|
	private String infourl;  //信息请求H5界面URL M|
	private String dragurl;  //团购请求H5界面URL M|
	private String cluburl;  //球场信息请求H5界面URL M|
	private String shareurl;  //分享请求H5界面URL M|

	/**
	 * 分享请求H5界面URL
	 */
	public String getShareurl() {
		return shareurl;
	}

	/**
	 * 获取KTV号码
	 */
	public String getNightclubid() {
		return nightclubid;
	}

	/**
	 * KTV类型 1 普通转普 2 良范 3 云集
	 */
	public String getNightclubtype() {
		return nightclubtype;
	}

	/**
	 * 是否是良范K歌
	 */
	public boolean isLiangFanKtv() {
		// Because the constant comes first, a null type gives false. Only the exact string "2"
		// counts; "1", "3" and every other value give false.
		return "2".equals(nightclubtype);
	}

	/**
	 * 获取KTV名称
	 */
	public String getNightclubname() {
		return nightclubname;
	}

	public String getContracttype() {
		return contracttype;
	}


	/**
	 * 折扣
	 */
	public String getDiscount() {
		// Returned as the raw string with no numeric parsing, so any formatting is left to the
		// caller.
		return discount;
	}

	/**
	 * KTV地址
	 */
	public String getNightclubaddress() {
		return nightclubaddress;
	}


	/**
	 * KTV距离
	 */
	public String getNightclubdistance() {
		return nightclubdistance;
	}

	/**
	 * 是否今日优惠 0否 1是
	 */
	public boolean isRed() {
		// "1" gives true, while "0", null or any other value gives false, so a missing flag reads
		// as no offer today.
		return "1".equals(isred);
	}

	/**
	 * 评论平均分
	 */
	public String getCommentaverage() {
		return commentaverage;
	}

	/**
	 * 评论数
	 */
	public String getCommentnum() {
		return commentnum;
	}

	/**
	 * 是否有wifi
	 */
	public boolean haveWifi() {
		// Follows the same rule as isRed: only "1" means the club has Wi-Fi, and a null field
		// reads as false.
		return "1".equals(havewifi);
	}

	/**
	 * 是否有停车场
	 */
	public boolean havePark() {
		// Reads parkinglot with the same rule that only "1" is true; the raw string has no getter.
		return "1".equals(parkinglot);
	}

	/**
	 * 开放时间
	 */
	public String getOpentime() {
		// The opening and closing times are returned as stored strings, with no parsing or
		// validation.
		return opentime;
	}

	/**
	 * 结束时间
	 */
	public String getClosetime() {
		return closetime;
	}

	/**
	 * 预定开始时间
	 */
	public String getReservestarttime() {
		// The reservation window bounds are returned unchecked; nothing here ensures the start
		// comes before the end.
		return reservestarttime;
	}

	/**
	 * 预定结束时间
	 */
	public String getReserveendtime() {
		return reserveendtime;
	}

	/**
	 * 联系电话
	 */
	public String getTelephone() {
		return telephone;
	}

	/**
	 * 是否开业状态
	 */
	public boolean isOpen() {
		// Only "1" marks the club as open for business; null or "0" returns false.
		return "1".equals(isopen);
	}

	/**
	 * 经度
	 */
	public String getLongitude() {
		// Coordinates are kept as strings, so callers must parse them, and a null or malformed
		// value reaches them unchanged.
		return longitude;
	}

	/**
	 * 纬度
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * KTV描述
	 */
	public String getNightclubdescribe() {
		return nightclubdescribe;
	}

	/**
	 * KTV图片URL
	 */
	public String getNightclubimageurl() {
		// Returns the whole stored string without splitting it into separate image URLs.
		return nightclubimageurl;
	}

	/**
	 * 信息请求H5界面URL
	 */
	public String getInfourl() {
		return infourl;
	}

	/**
	 * 团购请求H5界面URL
	 */
	public String getDragurl() {
		return dragurl;
	}

	/**
	 * 球场信息请求H5界面URL
	 */
	public String getCluburl() {
		return cluburl;
	}

	@Override
	public int describeContents() {
		// Zero declares that no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields are written first, matching the super(in) call in the Parcel
		// constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(this.nightclubid);
		dest.writeString(this.nightclubtype);
		dest.writeString(this.nightclubname);
		dest.writeString(this.contracttype);
		dest.writeString(this.discount);
		dest.writeString(this.nightclubaddress);
		dest.writeString(this.nightclubdistance);
		dest.writeString(this.isred);
		dest.writeString(this.commentaverage);
		dest.writeString(this.commentnum);
		dest.writeString(this.havewifi);
		dest.writeString(this.parkinglot);
		dest.writeString(this.opentime);
		dest.writeString(this.closetime);
		dest.writeString(this.reservestarttime);
		dest.writeString(this.reserveendtime);
		dest.writeString(this.telephone);
		dest.writeString(this.isopen);
		dest.writeString(this.longitude);
		dest.writeString(this.latitude);
		dest.writeString(this.nightclubdescribe);
		dest.writeString(this.nightclubimageurl);
		dest.writeString(this.infourl);
		dest.writeString(this.dragurl);
		dest.writeString(this.cluburl);
		// shareurl is written last, so it is read last; any field appended after it must also be
		// read after it.
		dest.writeString(this.shareurl);
	}

	public NightClubInfoBean() {
	}

	protected NightClubInfoBean(Parcel in) {
		// Must run before the reads below, because the base fields sit at the front of the Parcel.
		super(in);
		this.nightclubid = in.readString();
		this.nightclubtype = in.readString();
		this.nightclubname = in.readString();
		this.contracttype = in.readString();
		this.discount = in.readString();
		this.nightclubaddress = in.readString();
		this.nightclubdistance = in.readString();
		this.isred = in.readString();
		this.commentaverage = in.readString();
		this.commentnum = in.readString();
		this.havewifi = in.readString();
		this.parkinglot = in.readString();
		this.opentime = in.readString();
		this.closetime = in.readString();
		this.reservestarttime = in.readString();
		this.reserveendtime = in.readString();
		this.telephone = in.readString();
		this.isopen = in.readString();
		this.longitude = in.readString();
		this.latitude = in.readString();
		this.nightclubdescribe = in.readString();
		this.nightclubimageurl = in.readString();
		this.infourl = in.readString();
		this.dragurl = in.readString();
		this.cluburl = in.readString();
		this.shareurl = in.readString();
	}

	/**
	 * The platform calls createFromParcel to rebuild a bean and newArray to allocate a typed array
	 * of the given size.
	 */
	public static final Parcelable.Creator<NightClubInfoBean> CREATOR = new Parcelable.Creator<NightClubInfoBean>() {
		@Override
		public NightClubInfoBean createFromParcel(Parcel source) {
			return new NightClubInfoBean(source);
		}

		@Override
		public NightClubInfoBean[] newArray(int size) {
			return new NightClubInfoBean[size];
		}
	};
}
