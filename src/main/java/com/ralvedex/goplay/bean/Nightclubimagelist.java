/*
 * Holds one venue image entry with its id, owning venue id and small and large image URLs.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

public class Nightclubimagelist extends BaseBean {

	/**
	 * Public, unlike the other fields, so it can be read or set directly as well as through getId
	 * and setId.
	 */
	public String id;

	private String nightclubid;

	private String imagesurl; // 小图片

	private String imageburl; // 大图片

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNightclubid() {
		return nightclubid;
	}

	public void setNightclubid(String nightclubid) {
		this.nightclubid = nightclubid;
	}

	public String getImagesurl() {
		return imagesurl;
	}

	public void setImagesurl(String imagesurl) {
		this.imagesurl = imagesurl;
	}

	public String getImageburl() {
		return imageburl;
	}

	public void setImageburl(String imageburl) {
		this.imageburl = imageburl;
	}

	/**
	 * Prints all four fields in brackets, e.g. Nightclubimagelist [id=1, nightclubid=2,
	 * imagesurl=a, imageburl=b]; null fields print as null.
	 */
	@Override
	public String toString() {
		return "Nightclubimagelist [id=" + id + ", nightclubid=" + nightclubid
				+ ", imagesurl=" + imagesurl + ", imageburl=" + imageburl + "]";
	}

}
