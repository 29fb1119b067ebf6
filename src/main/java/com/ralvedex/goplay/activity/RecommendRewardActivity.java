/*
 * Builds the recommend-reward page: it sizes the top image and icon bar from the screen width,
 * fetches recommendation info through the presenter, and fills three text views from the returned
 * Info. Four share icons send the recommend URL through FastShareUtils, and share results go to
 * ShareResultListener. info stays null until a successful response arrives, and every share click
 * checks it first.
 */
package com.ralvedex.goplay.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.RecommendRewardPresenter;
import com.ralvedex.goplay.bean.Info;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.QsbRecommendResponseEntity;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.utils.umeng.FastShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;

/*
 * 推荐有奖 activity
 */
public class RecommendRewardActivity extends BaseActivity {
    private ImageView ivPic;
    private LinearLayout llIcon;
    private ImageView ivWeixin;
    private ImageView ivQq;
    private ImageView ivWeixinCircle;
    private ImageView ivXinlang;
    private TextView tvTips;
    private TextView tvDetails;
    private TextView tvTake;
    private RecommendRewardPresenter presenter;
    /**
     * A quarter of the screen width, used as the height of the icon bar.
     */
    private int imageWidth;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Null until taskSuccessEntity gets a successful response; share clicks are refused while it
     * is null.
     */
    Info info;
    FastShareUtils shareUtils;
    UMImage shareImage;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_recomend_reward);
    }

    @Override
    protected void findViews() {
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        llIcon = (LinearLayout) findViewById(R.id.ll_icon);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        ivQq = (ImageView) findViewById(R.id.iv_qq);
        ivWeixinCircle = (ImageView) findViewById(R.id.iv_weixin_circle);
        ivXinlang = (ImageView) findViewById(R.id.iv_xinlang);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvDetails = (TextView) findViewById(R.id.tv_details);
        tvTake = (TextView) findViewById(R.id.tv_take);
    }

    @Override
    protected void initData() {
        presenter = new RecommendRewardPresenter(activity, this);

        //设置顶部图片的宽高比为 750/868
        int imageHeight = (int) (ScreenUtils.getScreenWidth((Context) activity) / 750f * 868f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, imageHeight);
        ivPic.setLayoutParams(params);
        //图标栏的高度等于1/4屏幕宽度
        imageWidth = (int) (ScreenUtils.getScreenWidth((Context) activity) / 4f);
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, imageWidth);
        llIcon.setLayoutParams(layoutParams);

        // shareListener is a field initializer, so it is already set when the activity is
        // constructed, before this runs.
        shareUtils = new FastShareUtils(activity, shareListener);
        // The launcher icon is the image used for every share target.
        shareImage = new UMImage(context, R.drawable.ic_launcher);
    }

    @Override
    protected void setListeners() {
        ivWeixin.setOnClickListener(clickListener);
        ivQq.setOnClickListener(clickListener);
        ivWeixinCircle.setOnClickListener(clickListener);
        ivXinlang.setOnClickListener(clickListener);
    }

    @Override
    protected void initViews() {
        tv_title.setText("推荐有奖");
        // The loading view stays up until a response reaches taskSuccessEntity.
        showLoading("", "");
        presenter.requestRecommendInfo();
    }


    @Override
    protected void titleClick() {

    }

    @Override
    protected void retry(String tag, Object content) {
        // Shows the error text first, then sends the request again.
        showError("内容获取失败,请重试...");
        presenter.requestRecommendInfo();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Covers taps before any response, after a failed one, or when the server sends an
            // empty URL.
            if (info == null || TextUtils.isEmpty(info.getRecommendurl())) {
                ToastUtils.showToast("暂时不能分享.");
            } else {
                // Only the QQ share uses this text, which carries the per-friend amount; the other
                // targets get just the title and URL.
                String qshareContent = "Hi朋友，送您" + info.getCurrencycount() + "元乐玩全国通用红包，乐玩为您的夜店之旅买单！";
                switch (v.getId()) {
                    case R.id.iv_qq:
                        shareUtils.shareToQq("用乐玩订酒吧/KTV，夜生活用乐玩，五亿红包等您来领！", shareImage, qshareContent, info.getRecommendurl());
                        break;
                    case R.id.iv_weixin:
                        shareUtils.shareToWeixin("用乐玩订酒吧/KTV，夜生活用乐玩，五亿红包等您来领！", shareImage, info.getRecommendurl());
                        break;
                    case R.id.iv_weixin_circle:
                        // The Moments call takes the URL before the image, unlike the other three
                        // calls.
                        shareUtils.shareToWeixinCircle("用乐玩订酒吧/KTV，夜生活用乐玩，五亿红包等您来领！", info.getRecommendurl(), shareImage);
                        break;
                    case R.id.iv_xinlang:
                        shareUtils.shareToWeibo("用乐玩订酒吧/KTV，夜生活用乐玩，五亿红包等您来领！", shareImage, info.getRecommendurl());
                        break;
                }
            }
        }
    };

    private UMShareListener shareListener = new ShareResultListener(this);

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity entity) {
        // Loading is dismissed whatever the outcome, but the texts are only replaced on success,
        // so after a failure they keep their layout values.
        super.taskSuccessEntity(url, entity);
        dismissLoading();
        if (entity.isSuccess()) {
            // The cast assumes every successful entity delivered here is a
            // QsbRecommendResponseEntity.
            info = ((QsbRecommendResponseEntity) entity).getInfo();
            // For example, personnum 3 and currency 30 give "已成功推荐3人,累计获得收益30元乐玩红包".
            tvTips.setText("已成功推荐" + info.getPersonnum() + "人,累计获得收益" + info.getCurrency() + "元乐玩红包");
            tvDetails.setText("分享好友赢红包奖励哦！送给朋友" + info.getCurrencycount() + "元乐玩红包," +
                    "当TA注册成为乐玩用户，您将获得" + info.getCurrencycount() + "元乐玩红包！乐玩红包累计上不封顶领到您爽翻天。");
            tvTake.setText("您将获得" + info.getCurrencycount() + "元乐玩红包");
        }
    }
}
