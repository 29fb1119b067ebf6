/*
 * Works out which venue a detail screen shows and requests that venue's details. init reads the
 * launching intent, accepts either of two extras and turns both into one Nightclublist.
 * requestDetail then takes the id and type from that object and adds the current location when one
 * is known. requestDetail reads the stored venue directly, so init must have run and found a venue
 * before it is called.
 */
package com.ralvedex.goplay.activity.helper;

import android.app.Activity;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.Nightclublist;
import com.ralvedex.goplay.bean.request.GetNightclubDetailRequestEntity;
import com.ralvedex.goplay.bean.response.GetNightclubDetailResponseEntity;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.network.RequestSender;
import com.ralvedex.goplay.network.TaskCallback;

/**
 * 商家详情:启动时带来的商家,以及商家详情请求
 */
public class NightclubDataHelper extends BaseHelper {

    /**
     * Null until init runs, and still null afterwards if the intent carries neither extra.
     */
    private Nightclublist nightclublist;

    public NightclubDataHelper(Activity activity, TaskCallback listener) {
        super(activity, listener);
    }

    /**
     * The club comes as the older "Nightclublist" extra, or as the "nightclubInfo" extra that
     * ClubDetailsIntent puts; the latter is copied into a Nightclublist.
     */
    @Override
    public void init() {
        Intent intent = activity.getIntent();
        // The serializable extra wins when both extras are present; the parcelable one is read
        // only when this one is missing.
        nightclublist = (Nightclublist) intent.getSerializableExtra("Nightclublist");
        if (nightclublist == null) {
            NightclubInfo info = intent.getParcelableExtra("nightclubInfo");
            if (info != null) {
                nightclublist = new Nightclublist();
                nightclublist.setNightclubid(info.getNightclubid());
                nightclublist.setNightclubname(info.getNightclubname());
                // The type is kept as a string through toString, and the coordinates below become
                // strings by concatenation, to match the Nightclublist setters.
                nightclublist.setNightclubtype(info.getNightclubtype().toString());
                nightclublist.setNightclubaddress(info.getNightclubaddress());
                nightclublist.setNightclubdistance(info.getNightclubdistance());
                nightclublist.setNightclubimageurl(info.getNightclubimageurl());
                nightclublist.setCommentaverage(info.getCommentaverage());
                nightclublist.setCommentnum(info.getCommentnum());
                nightclublist.setMinimum(info.getMinimum());
                nightclublist.setOpentime(info.getOpentime());
                nightclublist.setClosetime(info.getClosetime());
                nightclublist.setShareurl(info.getShareurl());
                nightclublist.setInfourl(info.getInfourl());
                nightclublist.setLatitude("" + info.getLatitude());
                nightclublist.setLongitude("" + info.getLongitude());
            }
        }
    }

    public Nightclublist getNightclublist() {
        return nightclublist;
    }

    public void requestDetail() {
        GetNightclubDetailRequestEntity request = new GetNightclubDetailRequestEntity();
        // Both values come from the venue that init found in the intent.
        request.nightclubid = nightclublist.getNightclubid();
        request.nightclubtype = nightclublist.getNightclubtype();
        BDLocation location = App.getBdLocation();
        // With no location fix, both coordinates are sent as empty strings.
        if (location == null) {
            request.latitude = "";
            request.longitude = "";
        } else {
            request.latitude = "" + location.getLatitude();
            request.longitude = "" + location.getLongitude();
        }
        RequestSender.getInstance(RequestSender.METHOD_GET).request(activity, "http://api.example/api5/Home/Nightclub/nightclubdetail", request, GetNightclubDetailResponseEntity.class, this);
    }
}
