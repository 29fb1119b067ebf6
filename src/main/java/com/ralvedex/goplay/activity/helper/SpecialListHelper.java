/*
 * Loads special offers for the main screen's short preview or for the paged special list.
 * loadSpecials fills a reused request with page, page size and current coordinates, then sends it
 * with this helper as the callback. onEntitySuccess updates the page counter before passing the
 * response to the base class.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.SpecialRequestEntity;
import com.ralvedex.goplay.bean.response.SpecialResponseEntity;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

public class SpecialListHelper extends BaseHelper {

	private SpecialRequestEntity request;
	private BDLocation location;
	private boolean refresh;
	/**
	 * Last page loaded with items; only onEntitySuccess moves it.
	 */
	private int page = 1;

	public SpecialListHelper(Activity activity, TaskCallback callback) {
		super(activity, callback);
	}

	@Override
	public void init() {

	}

	public void loadSpecials(boolean refresh, SWhere where) {
		this.refresh = refresh;

		if (request == null) {
			request = new SpecialRequestEntity();
		}
		// MAIN always asks for page 1 with 3 items. SPECIAL asks for 10 items per page: page 1 on
		// refresh, otherwise the page after the last loaded one (page 2 while page is still 1).
		switch (where) {
			case MAIN:
				request.page = "1";
				request.pagesize = "3";
				break;
			case SPECIAL:

				if (refresh) {
					request.page = "1";
				} else {
					request.page = "" + (page + 1);
				}

				request.pagesize = "" + 10;
				break;
		}
		location = App.getBdLocation();
		// If no location is available, both coordinates are sent as empty strings.
		if (location == null) {
			request.latitude = "";
			request.longitude = "";
		} else {
			request.latitude = "" + location.getLatitude();
			request.longitude = "" + location.getLongitude();
		}

		RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://mapi.example/api5/Home/Nightclub/special", request, SpecialResponseEntity.class, this);
	}

	public boolean isRefresh() {
		return refresh;
	}

	@Override
	public void onEntitySuccess(String url, BaseResponseEntity baseResponseEntity) {

		SpecialResponseEntity sre = (SpecialResponseEntity) baseResponseEntity;

		// A missing or empty list leaves page unchanged, so the next load-more asks for the same
		// page again. A MAIN load with refresh false also increments page, because both modes
		// share this counter.
		if (sre.getSpeciallist() != null && !sre.getSpeciallist().isEmpty()) {
			if (refresh) {
				page = 1;
			} else {
				page++;
			}
		}

		super.onEntitySuccess(url, sre);
	}

	public enum SWhere {
		MAIN, SPECIAL
	}

}
