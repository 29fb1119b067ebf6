/*
 * Carries a user's referral figures, coin total and referral link, with plain accessors except for
 * the link getter.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 
 * 描述: 个人信息
 */
public class Info extends BaseBean {

	private String personnum; // 推荐总人数

	private String currency; // 推荐奖励额度

	private String currencycount; // 累计趣赏币

	private String recommendurl; // 推荐人参数


	public String getPersonnum() {
		return personnum;
	}

	public void setPersonnum(String personnum) {
		this.personnum = personnum;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrencycount() {
		return currencycount;
	}

	public void setCurrencycount(String currencycount) {
		this.currencycount = currencycount;
	}

	/**
	 * Appends the current member id on each read without changing the field, so repeated calls
	 * never stack the parameter; a null field gives text starting with "null".
	 */
	public String getRecommendurl() {
		return recommendurl+"&memberid="+ App.getMemberId();
	}

	public void setRecommendurl(String recommendurl) {
		this.recommendurl = recommendurl;
	}

}
