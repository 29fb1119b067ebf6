/*
 * Shows a venue's detail page in a WebView and links that page to native actions: favouriting,
 * sharing, booking a room or drinks, discounted payment, the map, dialling and login. initData
 * reads the NightclubInfo from the launching intent, configures the WebView and registers seven
 * JavaScript bridge objects. setListeners then builds the page URL from the venue, the Baidu
 * location and the login state, and loads it. Most actions, from native buttons or page
 * JavaScript, pass through ClubDetailsPermissions to reach the annotated methods here, and those
 * methods send a logged-out user to LoginActivity. The isFavorite flag is shared by the page
 * callback, the favourite button and the server response handler, and lifecycle callbacks report
 * page views to both analytics agents under a name picked by venue type.
 */
package com.ralvedex.goplay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.CollectHelper;
import com.ralvedex.goplay.bean.RoomType;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.common.OrderConstans;
import com.ralvedex.goplay.dialog.BottomContentDialog;
import com.ralvedex.goplay.dialog.niftymodaldialogeffects.NiftyDialogBuilder;
import com.ralvedex.goplay.intent.PreferentialToPayIntent;
import com.ralvedex.goplay.intent2.BookDrinkIntent;
import com.ralvedex.goplay.intent2.BookOnlineIntent;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.intent2.MapIntent;
import com.ralvedex.goplay.utils2.NetworkUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils2.UrlUtils;
import com.ralvedex.goplay.utils2.share.ShareHelper;
import com.ralvedex.goplay.view2.LoginActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

@RuntimePermissions
public class ClubDetailsWebViewActivity extends BasePermissitionActivity {

    private ImageView favoriteIcon;
    private WebView webView;
    /**
     * Read from the launching intent in initData and used by every action; the lifecycle analytics
     * methods read the intent again instead of using this field.
     */
    private NightclubInfo nightclub;
    private ImageView shareIcon;
    private ShareHelper shareHelper;
    private UMImage shareImage;
    /**
     * Order parameters filled mostly in initData; opening and closing times are added only when
     * bookDrink runs.
     */
    private RoomType roomType;
    private String shareText;
    private Button bookButton;
    private Button bookDrinkButton;
    private LinearLayout operateLayout;
    /**
     * Holds the URL from the latest buildUrl call; each reload overwrites it.
     */
    private String url;
    private UMImage defaultShareImage;
    private String hongbaoShareTitle;
    private BottomContentDialog dialog2;
    private CollectHelper favoriteHelper;
    /**
     * Starts false and changes only through updateFavoriteState or a confirmed server response in
     * taskSuccessEntity.
     */
    private boolean isFavorite;
    /**
     * Kept so anonymous listeners and inner bridge classes can hand this activity to
     * ClubDetailsPermissions.
     */
    private ClubDetailsWebViewActivity thisActivity;
    private BookDrinkIntent bookDrinkIntent;
    private ClubDetailsIntent clubDetailsIntent;
    private MapIntent mapIntent;
    /**
     * Either empty or "&memberid=<id>", recomputed on every buildUrl call.
     */
    private String memberParam;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_club_details_web);
        // Set here, before listeners and bridges are created, so later callbacks never see it
        // null.
        thisActivity = this;
    }


    @Override
    protected void findViews() {
        favoriteIcon = (ImageView) findViewById(R.id.iv_favorite);
        webView = (WebView) findViewById(R.id.wb_webview);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        bookButton = (Button) findViewById(R.id.btn_book);
        bookDrinkButton = (Button) findViewById(R.id.btn_book_drink);
        operateLayout = (LinearLayout) findViewById(R.id.ll_operate);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        memberParam = "";
        favoriteHelper = new CollectHelper(activity, this);
        clubDetailsIntent = new ClubDetailsIntent();
        nightclub = clubDetailsIntent.getNightclubInfo(this);
        // Contract types 2 and 3 hide the native booking bar; buildUrl uses the same test to load
        // the club URL instead of the info URL.
        if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 3) { // 网页
            operateLayout.setVisibility(View.GONE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // With no cache the page is fetched from the network on every load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Each object's @JavascriptInterface methods become callable from page script under the
        // given name, for example iscollection_and.favorite("2").
        webView.addJavascriptInterface(new JsFavorite(), "iscollection_and"); // 是否收藏过
        webView.addJavascriptInterface(new JsLocation(), "map_and"); // 查看地址
        webView.addJavascriptInterface(new NotLogin(), "unlogin_and"); // 去登录
        webView.addJavascriptInterface(new Support(), "support_and"); // "支持" 暂时不用
        webView.addJavascriptInterface(new Login(), "login_and"); // 登录状态，跳转登录
        webView.addJavascriptInterface(new Phone(), "tel_and"); // 拨打电话
        webView.addJavascriptInterface(new PreferentialPlace(), "prefer_and"); // 优惠下单
        shareHelper = new ShareHelper(activity, null);
        roomType = new RoomType();
        // Booking parameters for the drink order: venue type, venue id and a cancellable flag.
        roomType.setNightclubtype(nightclub.getNightclubtype().toString());
        roomType.setNightclubid(nightclub.getNightclubid());
        roomType.setCanbeCancel(true);
        // "1" when the venue has red packets, otherwise "2".
        roomType.setIsred(nightclub.isHasRed() ? "1" : "2");
        // With no share URL the share icon stays hidden, and shareImage and shareText stay unset.
        // The share listener uses them, so sharing is reachable only through the else branch.
        if (TextUtils.isEmpty(nightclub.getShareurl())) {
            shareIcon.setVisibility(View.GONE);
        } else {
            shareImage = new UMImage(context, nightclub.getNightclubimageurl());
            shareIcon.setVisibility(View.VISIBLE);
            // For an average of 4.5 the text starts "评分:4.5", followed by a line break and the
            // address line.
            shareText = "评分:" + nightclub.getCommentaverage() + "\n地址:" + nightclub.getNightclubaddress();
        }
        hongbaoShareTitle = getResources().getString(R.string.qsb_hongbao_share);
        defaultShareImage = new UMImage(activity, R.mipmap.ic_launcher);
    }

    /**
     * Chooses the base page by contract type, adds auth parameters through UrlUtils, then appends
     * location, the encoded venue name and the member id. The result is also stored in the url
     * field.
     */
    private String buildUrl(NightclubInfo nightclub){
        // 加入地址信息
        // 经纬度
        String urlTemp=null;
        if (nightclub.getContracttype() == 2 || nightclub.getContracttype() == 3) { // 网页展示详情
            urlTemp=nightclub.getCluburl() ;
        }else{ // H5展示详情
            urlTemp=nightclub.getInfourl() ;
        }
        // Recomputed on each call, so a reload after logging in carries the member id.
        if (App.isLogined()){
            memberParam= "&memberid=" + App.getMemberId();
        }else{
            memberParam= "";
        }
        if (App.getBdLocation() != null) {
            BDLocation bdLocation = App.getBdLocation();
            // Example: at latitude 31.2, longitude 121.4, name "A B" and member 7, the base is
            // followed by "&latitude=31.2&longitude=121.4&nightclubname=A%20B&memberid=7".
            url = UrlUtils.appendAuthParams(urlTemp)
                    + "&latitude=" + bdLocation.getLatitude()
                    + "&longitude=" + bdLocation.getLongitude()
                    + "&nightclubname=" + Uri.encode(nightclub.getNightclubname())+memberParam;
        } else {
            // Without a location fix the latitude and longitude keys are still sent, with empty
            // values.
            url = UrlUtils.appendAuthParams(urlTemp)
                    + "&latitude=&longitude=&nightclubname=" + Uri.encode(nightclub.getNightclubname())+memberParam;
        }
        return url;
    }
    @Override
    protected void setListeners() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means the page has loaded, so the spinner from setListeners or
                // showLoading is closed here as well as in onPageFinished.
                if (newProgress == 100) {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView; returning true tells the WebView the host
                // handled the navigation.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs the page's iscollection() function after every load, including link
                // navigations, before the loading indicator is dismissed.
                webView.loadUrl("javascript:iscollection()");
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });
        // The first load happens only with a network connection; retry() below repeats the same
        // check for later attempts.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            showLoading("", "");
            webView.loadUrl(buildUrl(nightclub));
        } else {
            showError("当前无网络,点我重试");
        }
        shareIcon.setOnClickListener(clickListener);
        bookButton.setOnClickListener(clickListener);
        bookDrinkButton.setOnClickListener(clickListener);
        favoriteIcon.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Created on the first room-booking tap and reused; the venue is set only at creation,
        // which is enough because nightclub does not change.
        private BookOnlineIntent bookOnlineIntent;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_favorite: // 点击收藏
                    MobclickAgent.onEvent(getApplicationContext(), "event6");
                    TCAgent.onEvent(getApplicationContext(), "event6");
                    // Goes through ClubDetailsPermissions instead of calling favorite() directly;
                    // favorite() is the READ_PHONE_STATE target for this action.
                    ClubDetailsPermissions.requestFavorite(thisActivity);
                    break;
                case R.id.iv_share: // 点击分享
                    MobclickAgent.onEvent(getApplicationContext(), "event5");
                    TCAgent.onEvent(getApplicationContext(), "event5");
                    ClubDetailsPermissions.requestShare(thisActivity);
                    break;
                case R.id.btn_book: // 预订房间
                    MobclickAgent.onEvent(getApplicationContext(), "event1");
                    TCAgent.onEvent(getApplicationContext(), "event1");
                    // Room booking checks login directly and needs no runtime permission, unlike
                    // the other three buttons.
                    if (App.isLogined()) {
                        if(bookOnlineIntent==null){
                            bookOnlineIntent=new BookOnlineIntent();
                            bookOnlineIntent.setNightclubInfo(nightclub);
                        }
                        bookOnlineIntent.start(getApplicationContext());
                    } else {
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    }
                    break;
                case R.id.btn_book_drink: // 赠送
                    // Leads to bookDrink(), the READ_PHONE_STATE target, and logs no analytics
                    // event.
                    ClubDetailsPermissions.requestBook(thisActivity);
                    break;

            }
        }
    };


    @Override
    protected void initViews() {
        tv_title.setVisibility(View.VISIBLE);
        // Without a venue the title is made visible but left with its previous text.
        if (nightclub != null) {
            tv_title.setText(nightclub.getNightclubname());
        }
    }

    @NeedsPermission("android.permission.READ_PHONE_STATE")
    public void share() {
        if (App.isLogined()) {
            // The board calls back into shareListener with the platform the user picked.
            shareHelper.showShareBoard(shareListener);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @NeedsPermission("android.permission.READ_PHONE_STATE")
    public void bookDrink() {
        if (App.isLogined()) {
            // Opening and closing times are copied into roomType only now, just before the order
            // screen starts.
            roomType.setOpenTime(nightclub.getOpentime());
            roomType.setCloseTime(nightclub.getClosetime());

            if(bookDrinkIntent==null){
                bookDrinkIntent=new BookDrinkIntent();
            }
            // Starts a gift-type drink order with an empty first parameter and the shared
            // roomType.
            bookDrinkIntent.setOrderParams("", roomType, OrderConstans.OrderType.GIVING_ORDER).start(getApplicationContext());
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }
    }

    @NeedsPermission("android.permission.READ_PHONE_STATE")
    public void favorite() {
        if (!App.isLogined()) {
            activity.startActivity(new Intent(context, LoginActivity.class));
        } else {
            if (isFavorite) {
                loadingDialog.show();
            } else {
                loadingDialog.show();
            }
            // Asks the server for the opposite of the current state, e.g. false requests a
            // favourite. isFavorite itself flips only when taskSuccessEntity sees the server
            // confirm.
            favoriteHelper.collect(nightclub.getNightclubid(), !isFavorite);
        }
    }

    @Override
    public void taskSuccessEntity(String requestUrl, BaseResponseEntity responseEntity) {
        super.taskSuccessEntity(requestUrl, responseEntity);
        if (responseEntity.isSuccess()) {
            // Only the favourite request is handled; successful responses to other requests do
            // nothing beyond the base class.
            switch (requestUrl) {
                case "http://service.example/api9/Home/Comment/collection":
                    // Flips the flag, then redraws through updateFavoriteState, which writes the
                    // same value back. For example, false becomes true, giving state 2 and the
                    // filled icon.
                    isFavorite = !isFavorite;
                    if (isFavorite) {
                        updateFavoriteState(2);
                    } else {
                        updateFavoriteState(1);
                    }
                    ToastUtils.showToast(responseEntity.getResdes());
                    break;
            }
        } else {
            // Any failed request, whatever its URL, shows the server's description as a toast.
            ToastUtils.showToast(responseEntity.getResdes());
        }
    }


    /**
     * WeChat and QQ get the venue name and shareText as separate arguments; WeChat Moments and
     * Weibo get them joined into one string. All four use the venue's share URL and shareImage.
     */
    private ShareHelper.ShareListener shareListener = new ShareHelper.ShareListener() {
        @Override
        public void wechat() {
            shareHelper.shareToWeixin(nightclub.getNightclubname(), shareText, shareImage, nightclub.getShareurl());
        }

        @Override
        public void wechatCircle() {
            shareHelper.shareToWeixinCircle(nightclub.getNightclubname() + shareText, nightclub.getShareurl(), shareImage);
        }

        @Override
        public void qq() {
            shareHelper.shareToQq(shareText, shareImage, nightclub.getNightclubname(), nightclub.getShareurl());
        }

        @Override
        public void weibo() {
            shareHelper.shareToWeibo(nightclub.getNightclubname() + shareText, shareImage, nightclub.getShareurl());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history and leaves the activity only when no
        // earlier page remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
            webView.goBack(); // 后退
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
    public void toBarMap(NightclubInfo nightclub) {
        if (mapIntent == null) {
            mapIntent = new MapIntent();
        }
        mapIntent.setLocation(nightclub.getNightclubname(), nightclub.getLatitude(), nightclub.getLongitude());
        mapIntent.launch(context);

    }

    @OnShowRationale("android.permission.ACCESS_FINE_LOCATION")
    public void showLocationRationale(PermissionRequest callback) {
        // Explains the location request and hands the callback to the base class so the user can
        // continue or cancel.
        showRationale(callback, "定位");
    }

    @OnNeverAskAgain("android.permission.ACCESS_FINE_LOCATION")
    public void onNeverAskAgainForAccessFindLocation() {
        showNeverAskForPermissition("定位");
    }

    @NeedsPermission("android.permission.READ_PHONE_STATE")
    public void toLogin() {
        startActivity(new Intent(activity, LoginActivity.class));
    }

    @NeedsPermission("android.permission.READ_PHONE_STATE")
    public void toPreferentialToPay(PreferentialToPayIntent preferentialToPayIntent) {
        // A null argument gets a fresh intent, so the page's payment bridge always has one to
        // start.
        if (preferentialToPayIntent == null) {
            preferentialToPayIntent = new PreferentialToPayIntent();
        }
        if (App.isLogined()) {
            // Payment opens with the venue id and discount of the activity's own venue.
            preferentialToPayIntent.setPaymentParams(nightclub.getNightclubid(), nightclub.getDiscount());
            preferentialToPayIntent.start(activity);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @OnShowRationale("android.permission.READ_PHONE_STATE")
    public void showRationaleForReadPhoneState(PermissionRequest callback) {
        showRationale(callback, "读取手机状态");
    }

    @OnNeverAskAgain("android.permission.READ_PHONE_STATE")
    public void showNeverAskForCamera() {
        // Runs when READ_PHONE_STATE was denied with "never ask again", for all READ_PHONE_STATE
        // actions here.
        showNeverAskForPermissition("读取手机状态");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so ShareHelper can finish share flows that return to this activity.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to ClubDetailsPermissions, which decides whether the pending
        // action runs.
        ClubDetailsPermissions.handlePermissionResult(thisActivity, requestCode, grantResults);
    }

    @Override
    public void retry(String requestTag, Object bindData) {
        // Same steps as the first load, minus the loading indicator.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            webView.loadUrl(buildUrl(nightclub));
        } else {
            showError("当前无网络,点我重试");
        }
    }

    /**
     * 更新收藏状态
     *
     * @param iscollection 1表示未收藏,2表示已收藏
     */
    private void updateFavoriteState(int iscollection) {
        // The icon becomes visible on the first report; a value other than 1 or 2 leaves both the
        // icon and isFavorite unchanged.
        favoriteIcon.setVisibility(View.VISIBLE);
        switch (iscollection) {
            case 1:
                favoriteIcon.setBackgroundResource(R.drawable.icon_unfavorite);
                isFavorite = false;
                break;
            case 2:
                favoriteIcon.setBackgroundResource(R.drawable.icon_favorite);
                isFavorite = true;
                break;
        }
    }

    @Override
    protected void titleClick() {
        // Tapping the title scrolls the page back to the top.
        webView.scrollTo(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class finishes tearing down the activity.
        webView.destroy();
        super.onDestroy();
    }

    // 按场所类型统计页面
    @Override
    protected void onStart() {
        super.onStart();
        // A venue type outside these four cases records no page view.
        switch (clubDetailsIntent.getNightclubInfo(this).getNightclubtype()) {
            case BAR9:
                TCAgent.onPageStart(getApplicationContext(), "barpage");
                break;
            case KTV:
                TCAgent.onPageStart(getApplicationContext(), "lfktvpage");
                break;
            case BKTV:
                TCAgent.onPageStart(getApplicationContext(), "swktvpage");
                break;
            case BAR:
                TCAgent.onPageStart(getApplicationContext(), "qingbapage");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        switch (clubDetailsIntent.getNightclubInfo(this).getNightclubtype()) {
            case BAR9:
                TCAgent.onPageEnd(getApplicationContext(), "barpage");
                break;
            case KTV:
                TCAgent.onPageEnd(getApplicationContext(), "lfktvpage");
                break;
            case BKTV:
                TCAgent.onPageEnd(getApplicationContext(), "swktvpage");
                break;
            case BAR:
                TCAgent.onPageEnd(getApplicationContext(), "qingbapage");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause report the same page names as start and stop, and also report them to
        // MobclickAgent.
        switch (clubDetailsIntent.getNightclubInfo(this).getNightclubtype()) {
            case BAR9:
                TCAgent.onPageStart(this, "barpage");
                MobclickAgent.onPageStart("barpage");
                break;
            case KTV:
                TCAgent.onPageStart(this, "lfktvpage");
                MobclickAgent.onPageStart("lfktvpage");
                break;
            case BKTV:
                TCAgent.onPageStart(this, "swktvpage");
                MobclickAgent.onPageStart("swktvpage");
                break;
            case BAR:
                TCAgent.onPageStart(this, "qingbapage");
                MobclickAgent.onPageStart("qingbapage");
                break;
            default:
                break;
        }
        // Session tracking for MobclickAgent, paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        switch (clubDetailsIntent.getNightclubInfo(this).getNightclubtype()) {
            case BAR9:
                TCAgent.onPageEnd(this, "barpage");
                MobclickAgent.onPageEnd("barpage");
                break;
            case KTV:
                TCAgent.onPageEnd(this, "lfktvpage");
                MobclickAgent.onPageEnd("lfktvpage");
                break;
            case BKTV:
                TCAgent.onPageEnd(this, "swktvpage");
                MobclickAgent.onPageEnd("swktvpage");
                break;
            case BAR:
                TCAgent.onPageEnd(this, "qingbapage");
                MobclickAgent.onPageEnd("qingbapage");
                break;
            default:
                break;
        }
        MobclickAgent.onPause(this);
    }

//---------------------------------------------------- 这下面是和H5交互的js------------------------------------------------------------------------------------

    /**
     * 收藏的js
     */
    class JsFavorite {
        /**
         * Bridge methods are called on a WebView background thread, so view changes are posted to
         * the UI thread.
         */
        @JavascriptInterface
        public void favorite(final String iscollection) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 2表示是已收藏
                    if ("2".equals(iscollection)) {
                        // Only the string "2" counts as favourited; any other value, including
                        // null, shows the unfavourited icon.
                        updateFavoriteState(2);
                    } else {
                        updateFavoriteState(1);
                    }
                }
            });
        }
    }
    /**
     * 查看地址的js
     */
    class JsLocation {
        @JavascriptInterface
        public void location(final String locationJson) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page sends a JSON object whose fields map onto NightclubInfo, including
                    // name, latitude and longitude.
                    NightclubInfo nightclubInfo = new Gson().fromJson(locationJson, NightclubInfo.class);
                    if (TextUtils.isEmpty("" + nightclubInfo.getLatitude()) || TextUtils.isEmpty("" + nightclubInfo.getLongitude())) {
                        ToastUtils.showToast(nightclubInfo.getNightclubname() + "没有设置位置信息!");
                    } else {
                        // The map opens through ClubDetailsPermissions, with toBarMap as the
                        // ACCESS_FINE_LOCATION target.
                        ClubDetailsPermissions.requestBarMap(thisActivity, nightclubInfo);
                    }
                }
            });
        }
    }

    /**
     * 去登录的js
     */
    class NotLogin {
        @JavascriptInterface
        public void toLogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The request leads to toLogin(), the READ_PHONE_STATE target, which opens
                    // LoginActivity.
                    ClubDetailsPermissions.requestLogin(thisActivity);
                }
            });
        }
    }

    /**
     * 支持的js(暂时不用)
     */
    class Support {
        @JavascriptInterface
        public void support() {
        }
    }

    /**
     * 登录状态的js(跳转到登录界面)
     */
    class Login {
        @JavascriptInterface
        public void status(final String singTime) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each status call requests login in the same way as NotLogin.
                    ClubDetailsPermissions.requestLogin((ClubDetailsWebViewActivity) activity);
                }
            });
        }
    }

    /**
     * 准备打电话的js
     */
    class Phone {
        @JavascriptInterface
        public void telcode(final String phoneNo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty or null number shows a toast instead of the dialog.
                    if (TextUtils.isEmpty(phoneNo)) {
                        ToastUtils.showToast("商家无电话.");
                    } else {
                        final NiftyDialogBuilder niftyDialogBuilder = NiftyDialogBuilder.getInstance(activity);
                        niftyDialogBuilder
                                .withTitle("拨打电话")
                                .withMessage(phoneNo)
                                .withButton1Text("取消")
                                .setButton1Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        niftyDialogBuilder.dismiss();
                                    }
                                })
                                .withButton2Text("拨打")
                                .setButton2Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL opens the dialer with the number filled in;
                                        // the user still places the call there.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + phoneNo);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                }
            });
        }
    }

    /**
     * 优惠下单的js
     */
    class PreferentialPlace {

        private PreferentialToPayIntent preferentialToPayIntent;

        @JavascriptInterface
        public void location() {
            // The analytics event is recorded on the bridge thread, before switching to the UI
            // thread.
            MobclickAgent.onEvent(getApplicationContext(), "event8");
            TCAgent.onEvent(getApplicationContext(), "event8");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes this object's intent field; toPreferentialToPay creates a new intent
                    // when it is null.
                    ClubDetailsPermissions.requestPreferentialToPay(thisActivity,preferentialToPayIntent);
                }
            });
        }
    }
}
