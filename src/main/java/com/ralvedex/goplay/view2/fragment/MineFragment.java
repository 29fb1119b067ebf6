package com.ralvedex.goplay.view2.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean2.others.ApplayBabySubmitOverEvent;
import com.ralvedex.goplay.bean2.others.LogoutEvent;
import com.ralvedex.goplay.bean2.response.LoginBean;
import com.ralvedex.goplay.bean2.response.NoReadMsgNumBean;
import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.customer.MainActivityToolbarViewNew;
import com.ralvedex.goplay.mvp.view.NoReadMsgView;
import com.ralvedex.goplay.mvp.view.PersonInfoView;
import com.ralvedex.goplay.mvp.view.StatusView;
import com.ralvedex.goplay.presenter3.BabyFeedPresenter;
import com.ralvedex.goplay.presenter3.NoReadMsgPresenter;
import com.ralvedex.goplay.presenter3.PersonInfoPresenter;
import com.ralvedex.goplay.intent2.ImBabyIntent;
import com.ralvedex.goplay.intent2.MyCardVoucherIntent;
import com.ralvedex.goplay.intent2.UserInformationIntent;
import com.ralvedex.goplay.intent2.WebViewIntent;
import com.ralvedex.goplay.utils2.CircleCropTransformation;
import com.ralvedex.goplay.view2.ApplyBabyActivity;
import com.ralvedex.goplay.view2.ApplyBabyFailActivity;
import com.ralvedex.goplay.view2.FeedBackActivity;
import com.ralvedex.goplay.view2.LoginActivity;
import com.ralvedex.goplay.view2.MyInviteOrderActivity;
import com.ralvedex.goplay.view2.NewOrdersActivity;
import com.ralvedex.goplay.view2.NewsActivity;
import com.ralvedex.goplay.view2.SettingActivity;
import com.ralvedex.goplay.view2.WalletActivity;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;
import com.yuntongxun.ecsdk.PersonInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * “我的”页面
 */

public class MineFragment extends BaseLoadingFragment
        implements View.OnClickListener, MainActivityToolbarViewNew.ActionResultListener, NoReadMsgView, PersonInfoView, StatusView {
    private TextView                unloginText;        //未登录文字
    private LinearLayout            loggedInLayout;         //登录后
    private ImageView               headImage;          //头像
    private TextView                nameText;           //{昵称}
    private TextView                signText;           //个人签名
    private TextView                babyOrderText;      //宝贝状态/待处理约单
    private RelativeLayout          clubOrderLayout;        //酒吧订单
    private RelativeLayout          appointOrderLayout;        //酒约订单
    private RelativeLayout          becomeBabyLayout;   //成为宝贝信息
    private RelativeLayout          voucherLayout;      //我的优惠券
    private RelativeLayout          walletLayout;       //钱包
    private RelativeLayout          consociationLayout; //协会
    private RelativeLayout          settingLayout;      //设置
    private RelativeLayout          userInfoLayout;     //用户信息
    private WebViewIntent           webViewIntent;      //跳转至网页
    private ImBabyIntent            imBabyIntent;       //跳转至宝贝im页面
    private PersonInfoPresenter     personPresenter;    //个人信息 presenter
    private NoReadMsgPresenter      msgPresenter;       //未读消息 presenter
    private BabyFeedPresenter       babyPresenter;      //宝贝信息 presenter
    private MainActivityToolbarViewNew toolbarView;        //主页toobar
    private UserInformationIntent   userInfoIntent;
    private TextView                babyText;           //成为宝贝
    private MyCardVoucherIntent     voucherIntent;

    @Override
    protected void onLayoutReady() {
        setContentLayout(R.layout.fragment_mine_new);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onContentViewCreated(View contentView) {
        userInfoLayout = (RelativeLayout) contentView.findViewById(R.id.rl_user_info);
        loggedInLayout = (LinearLayout) contentView.findViewById(R.id.ll_logined);
        unloginText = (TextView) contentView.findViewById(R.id.tv_unlogin);
        headImage = (ImageView) contentView.findViewById(R.id.iv_head);
        nameText = (TextView) contentView.findViewById(R.id.rv_nick_name);
        signText = (TextView) contentView.findViewById(R.id.tv_desc);
        clubOrderLayout = (RelativeLayout) contentView.findViewById(R.id.rl_club_order);
        appointOrderLayout = (RelativeLayout) contentView.findViewById(R.id.rl_appoint_order);
        babyText = (TextView) contentView.findViewById(R.id.tv_baby);
        becomeBabyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_become_baby);
        voucherLayout = (RelativeLayout) contentView.findViewById(R.id.rl_voucher);
        walletLayout = (RelativeLayout) contentView.findViewById(R.id.rl_wallet);
        consociationLayout = (RelativeLayout) contentView.findViewById(R.id.rl_consociation);
        settingLayout = (RelativeLayout) contentView.findViewById(R.id.rl_setting);
        babyOrderText = (TextView) contentView.findViewById(R.id.tv_baby_order);
        toolbarView = (MainActivityToolbarViewNew) contentView.findViewById(R.id.mtv);
    }

    @Override
    public void onPostActivityCreated() {
        //点击事件
        userInfoLayout.setOnClickListener(this);
        clubOrderLayout.setOnClickListener(this);
        appointOrderLayout.setOnClickListener(this);
        becomeBabyLayout.setOnClickListener(this);
        voucherLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        consociationLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        //初始化presenter
        personPresenter = new PersonInfoPresenter(getActivity(), this);

        babyPresenter = new BabyFeedPresenter(getActivity(), this);

        //初始化titleLayout
        toolbarView.showNews();
        toolbarView.setTitle("我的");
        toolbarView.setMainToobarActionResultListener(this);
        msgPresenter = new NoReadMsgPresenter(getActivity(), this);
        // The first view state follows the login flag at creation. Later changes arrive through
        // LoginBean and LogoutEvent events.
        if (App.isLogined()) {
            showLoggedIn();
        } else {
            showLoggedOut();
        }
    }

    public void onCitySelected(CitySelectBean city) {}

    /**
     * Only the logged-in path requests person info. The displayed name and head come from that
     * response.
     */
    private void showLoggedIn() {
        //登录后对应的逻辑
        loggedInLayout.setVisibility(View.VISIBLE);
        unloginText.setVisibility(View.GONE);
        //请求个人信息
        personPresenter.loadPersonInfo();
        //显示宝贝状态
        showBabyState(App.isBaby());
    }

    /**
     * Logging out resets everything user-specific: the pending-order text, the head image, the
     * baby label and the news dot.
     */
    private void showLoggedOut() {
        loggedInLayout.setVisibility(View.GONE);
        unloginText.setVisibility(View.VISIBLE);
        babyOrderText.setVisibility(View.GONE);
        // Loads the bundled default head by resource id instead of a URL.
        Glide.with(this).load(Integer.valueOf(R.mipmap.head_default)).into(headImage);
        babyText.setText(getString(R.string.apply_baby));
        toolbarView.setIsHasNews(false);
        showBabyState(false);
    }

    @Subscribe
    public void onEvent(ApplayBabySubmitOverEvent event) {
        // Updates the label after a baby application is submitted, without reloading person info.
        showBabyState(event.isBaby());
    }

    /**
     * Only the label text changes here. Clickability and the status text are set in showStatus.
     */
    private void showBabyState(boolean isBaby) {
        if (isBaby) {
            babyText.setText(getString(R.string.isbaby));
        } else {
            babyText.setText(getString(R.string.apply_baby));
        }
    }

    @Override
    public void setHead(String url) {
        // The head is cropped to a circle, and the default head is used as a placeholder.
        Glide.with(this).load(url).placeholder(R.mipmap.head_default).transform(new BitmapTransformation[]{new CircleCropTransformation(getContext())}).into(headImage);
    }

    @Override
    public void setName(String name) {
        nameText.setText(name);
    }

    @Override
    public void setGender(String gender) {}

    @Override
    public void setTel(String tel) {}

    @Override
    public void setBirthday(String birthday) {}

    @Override
    public void setSignature(String signature) {
        signText.setText(signature);
    }

    @Override
    public void notifyDataSetChanged(PersoninforBean bean) {}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The feed and unread counts are refreshed each time the page becomes visible. The feed
        // loads only for babies, and the message count only when logged in.
        if (isVisibleToUser) {
            if (App.isBaby()) {
                babyPresenter.loadBabyFeed(false);
            }
            if (App.isLogined()) {
                msgPresenter.loadNoReadMsg(false);
            }
        }
    }

    @Subscribe
    public void onEvent(LoginBean bean) {
        showLoggedIn();
    }

    @Subscribe
    public void onEvent(LogoutEvent bean) {
        showLoggedOut();
    }

    @Subscribe
    public void onEvent(PersoninforBean bean) {
        // Refreshes the head, name, signature and baby label from one person-info event.
        Glide.with(this)
         .load(bean.getHeadurl())
         .placeholder(R.mipmap.head_default)
         .transform(new BitmapTransformation[]{new CircleCropTransformation(getContext())})
         .into(headImage);
        nameText.setText(bean.getNickname());
        signText.setText(bean.getDescribe());
        PersonInfo personInfo = new PersonInfo();
        personInfo.setUserId(bean.getMemberid());
        personInfo.setNickName(bean.getNickname());
        personInfo.setSign(bean.getHeadurl());
        showBabyState(bean.isBaby());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Every entry except the consociation and settings ones sends logged-out users to the
            // login screen.
            case R.id.rl_user_info://修改用户信息
                if (App.isLogined()) {
                    if (userInfoIntent == null) {
                        userInfoIntent = new UserInformationIntent();
                    }
                    userInfoIntent.start(getContext());
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_voucher://我的优惠券
                // The member id is appended as the last segment of the coupon page URL.
                if (!App.isLogined()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (voucherIntent == null) {
                        voucherIntent = new MyCardVoucherIntent();
                    }
                    voucherIntent.setUrl("http://mapi.app.example/api9/Home/Web/index.html#/coupons/" +
                            "" + App.getMemberId()).launch(getContext());
                }
                break;
            case R.id.rl_appoint_order://我的酒约的订单
                if (App.isLogined()) {
                    startActivity(new Intent(getContext(), MyInviteOrderActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_become_baby://宝贝版
                if (App.isLogined()) {
                    // For babies the click only requests the feed with the true flag, and no
                    // activity starts here.
                    if (App.isBaby()) {
                        //跳转至im页面
                        babyPresenter.loadBabyFeed(true);
                    } else {
                        startActivity(new Intent(getContext(), ApplyBabyActivity.class));
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_wallet://钱包
                if (App.isLogined()) {
                    startActivity(new Intent(getContext(), WalletActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_consociation://协会
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.rl_setting://设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.rl_club_order://我的酒吧的订单
                if (App.isLogined()) {
                    startActivity(new Intent(getContext(), NewOrdersActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRetry(String url) {
        switch (url) {
            case "Member/person":
                personPresenter.onRetry();
                break;
            case "Baby/ordernum":
                babyPresenter.onRetry();
                break;
            default:
                break;
        }

    }


    @Override
    public void showStatusFlag(int status, boolean isAvailable) {

        switch (status) {
            case 5:
                babyOrderText.setVisibility(View.GONE);
                getImBabyIntent().setWork(isAvailable);
                getImBabyIntent().launch(getActivity());
                break;
            case 6://审核失败
                startActivity(new Intent(getContext(), ApplyBabyFailActivity.class));
                break;
            default:
                break;
        }

    }


    @Override
    public void showStatus(int status) {
        //根据宝贝审核状态设置入口及提示
        switch (status) {
            case 1:
            case 2:
            case 3:
                becomeBabyLayout.setClickable(true);
                babyOrderText.setVisibility(View.GONE);
                break;
            case 4:
                becomeBabyLayout.setClickable(false);
                babyOrderText.setVisibility(View.VISIBLE);
                babyOrderText.setText("(审核中)");
                break;
            case 5:
                becomeBabyLayout.setClickable(true);
                babyOrderText.setVisibility(View.GONE);
                break;
            case 6:
                becomeBabyLayout.setClickable(true);
                babyOrderText.setVisibility(View.VISIBLE);
                babyOrderText.setText("(审核失败)");
                break;
            default:
                becomeBabyLayout.setClickable(true);
                babyOrderText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Created lazily and then reused, so the availability set just before a launch is the one
     * used.
     */
    public ImBabyIntent getImBabyIntent() {
        if (imBabyIntent == null) {
            imBabyIntent = new ImBabyIntent();
        }
        return imBabyIntent;
    }

    @Override
    public void showCount(int count) {
        if (count == 0) {
            babyOrderText.setVisibility(View.GONE);
        } else {
            babyOrderText.setVisibility(View.VISIBLE);
            babyOrderText.setText("(待处理约单" + count + ")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.isLogined()) {
            // babyPresenter is checked for null before use, and the baby feed is reloaded only for
            // babies.
            if (babyPresenter != null && App.isBaby()) {
                babyPresenter.loadBabyFeed(false);
            }
            msgPresenter.loadNoReadMsg(false);
        }

    }

    @Override
    public void showFlag(boolean isBaby) {}

    @Override
    public void onCityClick(MainActivityToolbarViewNew.State state, boolean cityExpanded) {}

    @Override
    public void onSearchClick() {}

    /**
     * Logged-out users go to login instead of the news page.
     */
    @Override
    public void onNewsClick() {
        if (App.isLogined()) {
            startActivity(new Intent(getContext(), NewsActivity.class));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void onBabyFilterClick() {

    }

    @Subscribe
    @Override
    public void getNoReadMsgSuccess(NoReadMsgNumBean bean) {
        // A null bean or a total of 0 hides the news dot, and any other total shows it.
        toolbarView.setIsHasNews(bean != null && bean.getTotalnum() != 0);
    }

}
