/*
 * Payment-method picker with two radio buttons and two clickable rows. Row clicks go to
 * PaySelectClickListener, which writes selectWay and sets both buttons; check changes on either
 * button go to a PayCheckedListener. setPaySelectListener stores the callback and checks the
 * WeChat button.
 */
package com.ralvedex.goplay.customwidge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.ralvedex.goplay.R;

public class PaySelectView extends LinearLayout {
	
	public static final int WAY_WECHAT = 1;
	public static final int WAY_ALIPAY = 2;
	
	RadioButton wechatButton;
	
	RadioButton alipayButton;
	
	private RelativeLayout wechatLayout;
	
	private RelativeLayout alipayLayout;
	
	private Context context;
	
	/**
	 * Field initializers run before the constructor body, so both listeners already exist when
	 * initView attaches them.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new PayCheckedListener(this);
	
	private OnClickListener clickListener = new PaySelectClickListener(this);
	
	PaySelectListener paySelectListener;
	
	/**
	 * Starts at 0, matching neither WAY constant, until a row click or other code assigns it.
	 */
	int selectWay;
	
	public PaySelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView(){
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pay_select, this);
		wechatButton = (RadioButton) findViewById(R.id.rb_wechat_pay);
		wechatButton.setOnCheckedChangeListener(checkedListener);
		alipayButton = (RadioButton) findViewById(R.id.rb_alipay_pay);
		alipayButton.setOnCheckedChangeListener(checkedListener);
		wechatLayout = (RelativeLayout) findViewById(R.id.rl_wechat_pay);
		wechatLayout.setOnClickListener(clickListener);
		alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay_pay);
		alipayLayout.setOnClickListener(clickListener);
	}
	
	public int getSelectWay(){
		return selectWay;
	}
	
	public void setPaySelectListener(PaySelectListener listener){
		paySelectListener = listener;
		// Checking the button after storing the callback means a checked-change event raised by
		// this call already finds paySelectListener set; setChecked raises it only if the state
		// changes.
		wechatButton.setChecked(true);
	}
	
	public interface PaySelectListener {
		public void onWaySelected(int way);
	}
	
}
