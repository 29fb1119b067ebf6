/*
 * A bottom booking bar with a book button and a close icon; each tap is forwarded by view id to an
 * OperateListener.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;

/**
 * 预约底部层
 */
public class BabyBookBottomView extends RelativeLayout implements View.OnClickListener {

    private Button bookButton;
    private ImageView closeButton;

    private OperateListener operateListener;

    public BabyBookBottomView(Context context) {
        this(context, null);
    }

    public BabyBookBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyBookBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    private void initViews() {
        // Inflating into this view attaches the layout's children, so the ids below are found
        // among them.
        inflate(getContext(), R.layout.view_baby_book_bottom, this);
        bookButton = (Button) findViewById(R.id.btn_book);
        bookButton.setOnClickListener(this);
        // Any label from the layout is replaced by this default when the view is built; setBtnText
        // can change it later.
        bookButton.setText("预付");
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
    }

    /**
     * 设置预约按钮文字
     */
    public void setBtnText(String text){
        bookButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored.
        if (operateListener != null) {
            switch (v.getId()) {
                case R.id.btn_book:
                    operateListener.onBookClick();
                    break;
                case R.id.iv_close:
                    operateListener.onCloseClick();
                    break;
            }
        }
    }
    /**
     * Implemented by the host to handle the book and close taps.
     */
    public interface OperateListener {
        void onBookClick();

        void onCloseClick();
    }
}
