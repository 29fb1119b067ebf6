/*
 * A red-envelope share panel inflated from a layout and sized from the screen width. initView
 * scales the content block and the top image, setMessage fills two texts with an amount, and the
 * close and share views are returned to the caller.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class QSBGainNotificationView extends RelativeLayout {

	private TextView shareButton;

	private TextView tipsText;

	private TextView contentText;

	private ImageView topImage;

	private ImageView closeButton;

	private RelativeLayout contentLayout;

	public QSBGainNotificationView(Context context) {
		// Both shorter constructors chain to the three-argument one, so initView runs once per
		// instance.
		this(context,null);
	}

	public QSBGainNotificationView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public QSBGainNotificationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();
	}

	private void initView() {
	// Inflated without a parent and added at the end, so sizing happens before the view is
	// attached.
	View view=View.inflate(getContext(),R.layout.qsb_hongbao_share_view,null);
		closeButton=(ImageView)view.findViewById(R.id.iv_share_close);
		contentLayout=(RelativeLayout)view.findViewById(R.id.rl_content);
		contentText=(TextView)view.findViewById(R.id.tv_share_content);
		topImage=(ImageView)view.findViewById(R.id.iv_top);
		// Screen width scaled by 443/750 plus 30 dp; on a 1080 px screen the scaled part is 637.92
		// before the dp padding is added.
		int width = (int) ((ScreenUtils.getScreenWidth(getContext()) / 750f) * 443+ DensityUtils.dip2px(getContext(),30));
		// Top image height keeps 185/443 of the scaled width without the padding; 1080 px gives
		// 637, then 637 / 443 × 185 ≈ 266.
		int height = (int) ((int) ((ScreenUtils.getScreenWidth(getContext()) / 750f) * 443) / 443f * 185);
		RelativeLayout.LayoutParams contentLp=new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentLp);
		// LinearLayout params, so the image's parent in the inflated layout must be a
		// LinearLayout.
		LinearLayout.LayoutParams topLp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		topImage.setLayoutParams(topLp);
		tipsText=(TextView)view.findViewById(R.id.tv_tips);
		shareButton=(TextView)view.findViewById(R.id.tv_share);
		addView(view);
	}

	public View getCloseView() {
		return closeButton;
	}

	public View getShareBtn() {
		return shareButton;
	}

	public void setMessage(String money){
		// String concatenation turns a null amount into the text "null".
		tipsText.setText("获取"+money+"元红包");
		contentText.setText("分享领取"+money+"元畅游红包,欢迎您开启畅游之旅");
	}

}
