/*
 * List adapter for item_orders rows that shows one OrderBean per row and turns its status into a
 * state label and a set of action buttons. The row and image sizes are computed once in the
 * constructor from the screen width and applied to every bound row. bindView fills the fixed
 * fields, picks the time text from the order type, then switches on status to set visibility and
 * labels and to have a ButtonBinder attach click handlers. Those handlers forward to the
 * OnOrderActionListener given through setOnActionListener, and do nothing while none is set.
 */
package com.ralvedex.goplay.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.base.BaseAdapter;
import com.ralvedex.goplay.bean2.response.OrderBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.utils2.RoundedCornersTransformation;
import com.ralvedex.goplay.utils2.ScreenUtils;

public class OrdersAdapter extends BaseAdapter<OrderBean> {
	/**
	 * Built once in the constructor, and the same instance is set on each bound row.
	 */
	private LinearLayout.LayoutParams itemLayoutParams;
	private LinearLayout.LayoutParams imageLayoutParams;
	private final int itemHeight;
	private final int imageWidth;
	/**
	 * Handlers read this field when clicked, not when bound, so a listener set later still
	 * receives clicks from rows already shown.
	 */
	public void setOnActionListener(OnOrderActionListener listener){
		this.listener = listener;
	}
	public OrdersAdapter(Context context) {
		super(context);

		// Scales a height of 90 by the screen width over 375; for example, a 1080-pixel-wide
		// screen gives (int)(1080/375f*90) = 259 pixels.
		itemHeight = (int) (ScreenUtils.getScreenWidth(context)/ 375f * 90);
		itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
		// The picture takes 4/13 of the screen width, for example (int)(1080/13f*4) = 332 pixels,
		// and fills the row height.
		imageWidth = (int) (ScreenUtils.getScreenWidth(context)/ 13f * 4);
		imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_orders;
	}

	private OnOrderActionListener listener;
	@Override
	public void bindView(View view, int position) {
		LinearLayout llItem = (LinearLayout) findView(view, R.id.ll_item);
		ImageView ivPic = (ImageView) findView(view, R.id.iv_pic);
		TextView tvBarName = (TextView) findView(view, R.id.tv_bar_name);
		TextView tvState = (TextView) findView(view, R.id.tv_state);
		LinearLayout llInfoStyle1 = (LinearLayout) findView(view, R.id.ll_info_style1);
		TextView tvStartTime = (TextView) findView(view, R.id.tv_start_time);
		TextView tvCardPisiton = (TextView) findView(view, R.id.tv_card_pisition);
		TextView tvPrice = (TextView) findView(view, R.id.tv_price);

		View lineTool = findView(view, R.id.line_tool);
		LinearLayout llBtnTool = (LinearLayout) findView(view, R.id.ll_btn_tool);
		Button btnLeft = (Button) findView(view, R.id.btn_left);
		Button btnRight = (Button) findView(view, R.id.btn_right);

		TextView tvOrderid = (TextView) findView(view, R.id.tv_orderid);


		// Set on every bind so that recycled rows keep the computed sizes whatever the layout file
		// declares.
		llItem.setLayoutParams(itemLayoutParams);
		ivPic.setLayoutParams(imageLayoutParams);

		final OrderBean bean = getItems().get(position);


		// override matches the decode size to the computed image box. The placeholder shows while
		// the image loads, and RoundedCornersTransformation is applied to the bitmap.
		Glide.with(context).load(bean.getNightclubimageurl())
				.override(imageWidth,itemHeight)
				.placeholder(R.drawable.icon_city_loading)
				.bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context)})
				.into(ivPic);

		llInfoStyle1.setVisibility(View.VISIBLE);

		tvBarName.setText(bean.getNightclubname());

		// A null or empty room number drops the dash: type "A" with room "8" shows "房台:A-8", and
		// with no room it shows "房台:A".
		if (TextUtils.isEmpty(bean.getRoomno())) {
			tvCardPisiton.setText("房台:" + bean.getRoomtypename());
		} else {
			tvCardPisiton.setText("房台:" + bean.getRoomtypename() + "-" + bean.getRoomno());
		}

		tvOrderid.setVisibility(View.VISIBLE);
		tvOrderid.setText("订单号:" + bean.getOnline_orderno());
		tvPrice.setText("消费总额:¥" + bean.getPayprice());

		// ZERO_ORDER, ORDER and ADD_ORDER show the arrival date and time, and GIVE_ORDER shows the
		// creation date. Any other type leaves tvStartTime as the view's previous bind left it.
		switch (bean.getOrdertype()) {
			case ZERO_ORDER:
			case ORDER:
				tvStartTime.setText("预订时间:" + bean.getArrivedate() + " " + bean.getArrivetime());
				break;
			case ADD_ORDER:
				tvStartTime.setText("预订时间:" + bean.getArrivedate() + " " + bean.getArrivetime());
				break;
			case GIVE_ORDER:
				tvStartTime.setText("预订时间:" + bean.getCreatedate());
				break;
		}

		// A new binder per bind captures this row's bean, so buttons bound again report the order
		// the row now shows. Buttons not bound in the new status keep their earlier handlers.
		ButtonBinder buttonBinder = new ButtonBinder(bean);
		// Statuses that show the button bar set each button's visibility and text explicitly,
		// because rows are reused. Statuses that hide the bar leave the buttons untouched.
		switch (bean.getStatus()) {
			case APPLY_REFUSE:
				tvState.setText("待退款");
				llBtnTool.setVisibility(View.GONE);
				lineTool.setVisibility(View.INVISIBLE);
				break;

			case CANCELED:
				llBtnTool.setVisibility(View.GONE);
				lineTool.setVisibility(View.INVISIBLE);
				tvState.setText("已取消");
				break;

			// CONFIRMED, OFFLINE_CONFIRMED, OFFLINE_PAY and PAYED hide the right button, so only
			// the left handler can fire. Its label is 退款 or 取消, but both labels call onCancel.
			case CONFIRMED:
				tvState.setText("商家已确认");
				llBtnTool.setVisibility(View.VISIBLE);
				lineTool.setVisibility(View.VISIBLE);
				btnLeft.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.GONE);
				btnLeft.setText("退款");
				btnRight.setText("点酒");
				buttonBinder.bindCancelButton(btnLeft);
				buttonBinder.bindReserveButton(btnRight);
				break;

			case OFFLINE_CONFIRMED:
				tvState.setText("商家已确认");
				llBtnTool.setVisibility(View.VISIBLE);
				lineTool.setVisibility(View.VISIBLE);
				btnLeft.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.GONE);
				btnLeft.setText("取消");
				btnRight.setText("点酒");
				buttonBinder.bindCancelButton(btnLeft);
				buttonBinder.bindReserveButton(btnRight);
				break;

			case OFFLINE_PAY:
				tvState.setText("线下支付");
				llBtnTool.setVisibility(View.VISIBLE);
				// Unlike the other statuses that show buttons, this one makes the divider
				// INVISIBLE, so it keeps its space but is not drawn.
				lineTool.setVisibility(View.INVISIBLE);
				btnLeft.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.GONE);
				btnLeft.setText("取消");
				btnRight.setText("点酒");
				buttonBinder.bindCancelButton(btnLeft);
				buttonBinder.bindReserveButton(btnRight);
				break;

			case PAY_TIME_OUT:
				llBtnTool.setVisibility(View.GONE);
				lineTool.setVisibility(View.INVISIBLE);
				tvState.setText("支付超时");
				break;

			case PAYED:
				llBtnTool.setVisibility(View.VISIBLE);
				lineTool.setVisibility(View.VISIBLE);
				btnLeft.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.GONE);
				btnLeft.setText("退款");
				btnRight.setText("点酒");
				tvState.setText("已支付");
				buttonBinder.bindReserveButton(btnRight);
				buttonBinder.bindCancelButton(btnLeft);
				break;
			case REFUSE_ORDER:
				llBtnTool.setVisibility(View.GONE);
				lineTool.setVisibility(View.INVISIBLE);
				tvState.setText("商家拒绝接单");
				break;

			case REFUSE_REFOUND:
				llBtnTool.setVisibility(View.GONE);
				lineTool.setVisibility(View.INVISIBLE);
				tvState.setText("商家拒绝退款");
				break;
			// This is the only status that shows both buttons: the left one cancels and the right
			// one pays.
			case WAIT_TO_PAY:
				llBtnTool.setVisibility(View.VISIBLE);
				lineTool.setVisibility(View.VISIBLE);
				btnLeft.setVisibility(View.VISIBLE);
				btnRight.setVisibility(View.VISIBLE);
				btnLeft.setText("取消");
				btnRight.setText("支付");
				tvState.setText("待支付");
				buttonBinder.bindPayButton(btnRight);
				buttonBinder.bindCancelButton(btnLeft);
				break;

			case ALREADY_REFOUND:
				tvState.setText("已退款");
				llBtnTool.setVisibility(View.GONE);
				lineTool.setVisibility(View.INVISIBLE);
				break;
			case ADD_OR_GIVE_OVER:
				llBtnTool.setVisibility(View.GONE);
				lineTool.setVisibility(View.INVISIBLE);
				tvState.setText("订单完成");
				break;
			// Only the right button is shown, and it is bound to onEvaluate.
			case ORDER_OVER:
				llBtnTool.setVisibility(View.VISIBLE);
				lineTool.setVisibility(View.VISIBLE);
				btnLeft.setVisibility(View.GONE);
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText("评价");
				buttonBinder.bindEvaluateButton(btnRight);
				tvState.setText("订单完成");
				break;
			case ALREADY_EVALUATE:
				tvState.setText("已评价");
				llBtnTool.setVisibility(View.GONE);
				lineTool.setVisibility(View.INVISIBLE);
				break;
		}

	}

	/**
	 * Holds one order so that each click handler passes that order's fields to the listener. The
	 * listener is read at click time, and a null listener makes the click do nothing.
	 */
	private class ButtonBinder {

		private OrderBean order;

		public ButtonBinder(OrderBean order) {
			this.order = order;
		}

		public void bindPayButton(View view) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.onPay(order.getOrderid(), order.getOrdertype(), order.getNightclubid(), order.getNightclubtype(), order.getPreprice(),
								order.getPayprice());
				}
			});
		}

		public void bindCancelButton(View view) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.onCancel(order.getOrderid(), order.getNightclubid());
				}
			});
		}

		public void bindReserveButton(View view) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The club type string is converted with ClubType.parse on each click, unlike
					// onPay, which receives the raw string.
					if (listener != null)
						listener.onReserve(order.getOrderid(), order.getNightclubid(), order.getReservestarttime(), order.getReserveendtime(),
								ClubType.parse(order.getNightclubtype()), order.getRoomid(), order.getRoomtypename(), order.getOrdertype());
				}
			});
		}

		public void bindEvaluateButton(View view) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onEvaluate(order.getOrderid(), order.getNightclubid(), order.getNightclubname());
					}
				}
			});
		}

	}

	/**
	 * Receiver of row button actions; ids and prices arrive as strings taken from OrderBean.
	 */
	public interface OnOrderActionListener {
		void onPay(String orderId,OrderType orderType,String clubId, String clubType, String preprice, String payPrice);

		void onCancel(String orderId, String clubId);

		void onReserve(String orderId, String clubId, String startTime, String endTime, ClubType clubType, String roomId, String roomTypeName,OrderType orderType);

		void onEvaluate(String orderId, String clubId, String clubName);
	}
}
