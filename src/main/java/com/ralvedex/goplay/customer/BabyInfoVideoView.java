/*
 * A detail-page video area that shows a thumbnail over a PlayVideoView and controls playback from
 * an overlay. The playing and paused flags give three states: idle, playing and paused. Taps on
 * the control move between these states, and onPlayOver returns to idle with the video rewound.
 * Taps on the mask area go to the adapter's click listener instead. setData stores the URLs that
 * startPlay reads, so it is called before playback.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.BabyInfoAdapter;
import com.ralvedex.goplay.bean2.response.BabyIVBean;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

/**
 * 宝贝详情视频布局
 */
public class BabyInfoVideoView extends RelativeLayout implements View.OnClickListener, PlayVideoView
        .OnPlayOverListener {

    private PlayVideoView videoView;
    private ImageView thumbView;
    private RelativeLayout ctrlLayout;
    private ImageView ctrlIcon;
    BabyInfoAdapter.ClickListener maskClickListener;
    private RelativeLayout maskLayout;
    private boolean playing;
    private String videoUrl;
    private String thumbUrl;
    private boolean paused;

    public BabyInfoVideoView(Context context) {
        this(context, null);
    }

    public BabyInfoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyInfoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setCtrlListener(BabyInfoAdapter.ClickListener maskClickListener) {
        this.maskClickListener = maskClickListener;
    }

    /**
     * Only the first attachment is used, and an empty thumbnail URL hides the thumbnail. For an
     * empty list both URLs are cleared but the thumbnail view is left as it was, so a later play
     * tap shows the error toast.
     */
    public void setData(List<BabyIVBean> affixlList) {
        if (!EmptyUtils.isEmptyList(affixlList)) {
            BabyIVBean b = affixlList.get(0);
            videoUrl = b.getAffixurll();
            thumbUrl = b.getImgurl();
            if (EmptyUtils.isEmptyString(thumbUrl)) {
                thumbView.setVisibility(GONE);
            } else {
                thumbView.setVisibility(VISIBLE);
                Glide.with(getContext()).load(thumbUrl).into(thumbView);
            }
        } else {
            videoUrl = null;
            thumbUrl = null;
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_baby_info_video, this);
        videoView = (PlayVideoView) findViewById(R.id.play_video_view);
        thumbView = (ImageView) findViewById(R.id.iv_thumb);
        maskLayout = (RelativeLayout) findViewById(R.id.rl_view_mask);
        ctrlLayout = (RelativeLayout) findViewById(R.id.rl_video_ctrl);
        ctrlIcon = (ImageView) findViewById(R.id.iv_video_ctrl);

        ctrlLayout.setOnClickListener(this);
        maskLayout.setOnClickListener(this);
        videoView.setPlayOverListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_view_mask:
                // 点击详情视频区域，回调点击监听
                if (maskClickListener != null) {
                    maskClickListener.onClick();
                }
                break;
            case R.id.rl_video_ctrl:
                // 播放过程中，点击停止
                if (playing) {
                    resumeVideo();
                } else if (paused) {
                    // 暂停后，点击继续播放
                    pauseVideo();
                } else {
                    // 初始化状态下，点击播放
                    startPlay(0);
                }
                break;
        }

    }

    public void onPlayStart() {

    }

    @Override
    public void onPlayOver() {
        // After the video ends, both flags are false, so the next control tap starts from the
        // beginning.
        playing = false;
        resetVideo();
    }

    /**
     * 暂停播放恢复播放
     */
    private void pauseVideo() {
        videoView.play();
        paused = false;
        playing = true;
        thumbView.setVisibility(GONE);
        ctrlIcon.setVisibility(GONE);
    }

    /**
     * 从头开始播放
     */
    private void startPlay(int progress) {
        paused = false;
        playing = true;
        // With no URL only a toast is shown, and the video view and overlays are left unchanged.
        if (EmptyUtils.isEmptyString(videoUrl)) {
            ToastUtils.showLongToast("视频文件错误");
            return;
        }
        thumbView.setVisibility(GONE);
        ctrlIcon.setVisibility(GONE);
        // The URI is set on every start, so a URL changed by setData takes effect on the next
        // play.
        videoView.setUri(Uri.parse(videoUrl));
        videoView.playFrom(0);
    }

    /**
     * 此处是停止播放
     */
    private void resumeVideo() {
        paused = true;
        playing = false;
        // INVISIBLE hides the thumbnail but keeps its space in the layout.
        thumbView.setVisibility(INVISIBLE);
        ctrlIcon.setVisibility(VISIBLE);
        ctrlIcon.setImageResource(R.mipmap.icon_baby_info_pause);
        videoView.pause();
    }

    /**
     * 重置播放状态，从头开始可再次播放模式
     */
    private void resetVideo() {
        playing = false;
        // Seeking to 0 and then pausing leaves playback stopped at the start, under the thumbnail
        // and the play icon.
        videoView.playFrom(0);
        videoView.pause();
        thumbView.setVisibility(VISIBLE);
        ctrlIcon.setVisibility(VISIBLE);
        ctrlIcon.setImageResource(R.mipmap.icon_baby_info_play);
    }
}
