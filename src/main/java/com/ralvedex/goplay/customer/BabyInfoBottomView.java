/*
 * A bottom action bar on the detail page with share, book and close controls. Each tap is
 * forwarded by view id to an ActionListener, and setIsWork switches the book area between a
 * bookable state and a busy state.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;

/**
 * 宝贝详情底部操作栏
 */
public class BabyInfoBottomView extends RelativeLayout implements View.OnClickListener {

    private ActionListener listener;
    private RelativeLayout bookLayout;
    private ImageView shareButton;
    private TextView bookLabel;
    private ImageView closeButton;

    public BabyInfoBottomView(Context context) {
        this(context, null);
    }

    public BabyInfoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyInfoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_baby_info_operate, this);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        bookLayout = (RelativeLayout) findViewById(R.id.rl_book);
        bookLabel = (TextView) findViewById(R.id.tv_book_lable);
        closeButton = (ImageView) findViewById(R.id.iv_close);

        shareButton.setOnClickListener(this);
        bookLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * true sets the booking background and label and keeps the area clickable. false sets the
     * disabled background and the busy label and makes the area unclickable, so its taps no longer
     * reach onClick.
     */
    public void setIsWork(boolean doubt) {
        if (doubt) {
            bookLayout.setBackgroundResource(R.drawable.baby_info_book_bg_shape);
            bookLabel.setText("立即预约");
            bookLayout.setClickable(true);
        } else {
            bookLayout.setBackgroundResource(R.drawable.baby_info_book_disable_bg_shape);
            bookLabel.setText("繁忙");
            bookLayout.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every tap is ignored.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.rl_book:
                    listener.onBookClick();
                    break;
                case R.id.iv_share:
                    listener.onShareClick();
                    break;
                case R.id.iv_close:
                    listener.onCloseClick();
                    break;
            }
        }
    }

    /**
     * Implemented by the host page to handle the three taps; after setIsWork(false), book taps
     * stop arriving.
     */
    public interface ActionListener {
        void onShareClick();

        void onBookClick();

        void onCloseClick();
    }
}
