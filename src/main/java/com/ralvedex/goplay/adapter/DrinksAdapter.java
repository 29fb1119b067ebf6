/*
 * Shows the shopping cart as a flat list of the goods whose selected count is non-zero, gathered
 * from a list of good types, with plus and minus buttons on each row. A button click asks the
 * OnCartChangeListener to change the count, then reads the new count back from the type list,
 * redraws the row total and resizes the list. The cart list is capped at two thirds of the screen
 * height and otherwise wraps its content. Room-bound goods (boot or force packages) cannot be
 * taken from one to zero with the minus button, and their quantity tools are hidden.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.GoodTypeBean;
import com.ralvedex.goplay.enums.GoodType;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DrinksAdapter extends GPBaseListAdapter {

	/**
	 * Views of one cart row, looked up once when the row is inflated and kept as the row's tag.
	 */
	class CartItemHolder {
		public Button selectButton;
		public TextView goodName;
		public ImageView subtractButton;
		public TextView numText;
		public ImageView addButton;
		public TextView totalPriceText;
		public RelativeLayout selectTool;
	}

	/**
	 * Handles both plus and minus for one row. It keeps the row's holder and the good at its
	 * position as of the bind, so getView attaches fresh listeners on every bind.
	 */
	class QuantityClickListener implements View.OnClickListener {
		private CartItemHolder holder;
		private int position;
		private GoodBean good;

		public QuantityClickListener(View view, int position) {
			this.position = position;
			// The tag must already be set; getView calls setTag before it builds these listeners.
			this.holder = (CartItemHolder) view.getTag();
			this.good = selectedGoods.get(position);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_add:
				if (listener != null) {
					// Stops at the stock count: once the selected count equals goodNum, nothing
					// more can be added.
					if (good.getGoodNum() == good.getSelectNum()) {
						ToastUtils.showToast("商品数量不足!");
						return;
					}
					/* 更改选购数量 */
					listener.onAdd(good.getGoodOnListPosition(),
							good.getGoodOnViewPosition(), good.getTypePosition());
					// The callback changes the count; the text reads it back through goodTypes,
					// using the good's stored type and list positions.
					holder.numText.setText(""
							+ goodTypes
									.get(good.getTypePosition())
									.getGoodBeans()
									.get(good.getGoodOnListPosition())
									.getSelectNum());
					showRowTotal(holder, good);

					/* 判断是否需要改变ListView高度 */
					updateListHeight();
				}
				break;
			case R.id.iv_subtract:
				if (listener != null) {
					// Ignores clicks whose bound position no longer exists, such as a listener
					// left over from before a row was removed.
					if (selectedGoods.size() > position) {
						// A room-bound good at 1 is refused before the callback runs, so its count
						// never reaches 0 here.
						if (good.getSelectNum() == 1 && isRoomBound(good.getGoodType())) {
							ToastUtils.showToast("房台绑定套餐不可从购物车中取消!");
							return;
						}
						/* 更改选购数量 */
						listener.onRemove(good.getGoodOnListPosition(),
								good.getGoodOnViewPosition(),
								good.getTypePosition());
						holder.numText
								.setText(""
										+ goodTypes.get(good.getTypePosition())
												.getGoodBeans()
												.get(good
														.getGoodOnListPosition())
												.getSelectNum());
						// Same price rule as showRowTotal: special goods and normal packages use
						// the special price, all other goods the regular price, times the count.
						// For example, 3 at 12.5 gives "¥37.5".
						if (good.getGoodType().checkSpecialGood() || good.getGoodType().checkNormalPackage()) {
							holder.totalPriceText.setText("¥"
									+ new BigDecimal(good.getSelectNum())
											.multiply(
													new BigDecimal(
															selectedGoods
																	.get(position)
																	.getSpecialPrice()))
											.toString());
						} else {
							holder.totalPriceText.setText("¥"
									+ new BigDecimal(good.getSelectNum())
											.multiply(
													new BigDecimal(
															selectedGoods
																	.get(position)
																	.getGoodPrice()))
											.toString());
						}
						/* 判断是否需要删除列表项 */
						if (good.getSelectNum() == 0) {
							// Removing at this position shifts later rows up; notifyDataSetChanged
							// below rebinds them, so their listeners get the new positions.
							selectedGoods.remove(position);
							if (selectedGoods.size() == 0) {
								// Only the removal that empties the cart animates: the clicked
								// view collapses, and the adapter refreshes again when the
								// animation ends.
								animateRemove(v, position);

								if (listener != null) {
									// 如果购物车已经空了，执行回调
									listener.onCartEmpty();
								}
							}
							notifyDataSetChanged();
						}

						/* 判断是否需要改变ListView高度 */
						updateListHeight();
					}
				}
				break;
			}
		}
	}

	/**
	 * Goods with a non-zero count, rebuilt from goodTypes by rebuildSelectedGoods; row positions
	 * index into this list.
	 */
	private List<GoodBean> selectedGoods;
	/**
	 * Type list passed to setItems; counts are read back through it after each callback.
	 */
	private List<GoodTypeBean> goodTypes;

	/**
	 * Overwritten by every getView call, including the measuring calls in updateListHeight; click
	 * handlers keep their own holder.
	 */
	private CartItemHolder holder;
	private LinearLayout cartLayout;
	private ListView listView;
	/**
	 * Height of the first row measured, kept once set and used for every row.
	 */
	private int itemHeight;
	private int totalHeight;

	private LinearLayout.LayoutParams itemLayoutParams;

	/**
	 * Null when the one-argument constructor is used, in which case plus and minus clicks do
	 * nothing.
	 */
	private OnCartChangeListener listener;

	/**
	 * 最大长度  高度*2/3
	 */
	private int maxListHeight;

	public DrinksAdapter(Activity activity) {
		super(activity);
		int width = ScreenUtils.getScreenWidth(context);
		// Scales a width of 94 on a 375-wide design to the screen. For example, a 750 px screen
		// gives 188 px for the quantity tool.
		int itemWidth = (int) (width / 375f * 94);
		itemLayoutParams = new LinearLayout.LayoutParams(itemWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		selectedGoods = new ArrayList<GoodBean>();
		int height = ScreenUtils.getScreenHeight(context);
		// Two thirds of the screen height, e.g. 1920 px gives 1280 px.
		maxListHeight = (int) (height / 3f * 2);
	}

	public DrinksAdapter(Activity activity, OnCartChangeListener listener,
			ListView listView, LinearLayout cartLayout) {
		this(activity);
		this.listener = listener;
		this.listView = listView;
		this.cartLayout = cartLayout;
	}

	/**
	 * 配合updatalist高度函数动态变换listview高度
	 */
	@Override
	public int getCount() {
		return selectedGoods != null ? selectedGoods.size() : 0;
	}

	/**
	 * 清空购物车并删除购物车中所有的订单数量
	 */
	public void clearCart() {
		// For each good, onRemove is called once per unit; the inner loop bound is the count taken
		// before any removal.
		int length = selectedGoods.size();
		for (int i = 0; i < length; i++) {
			GoodBean good = selectedGoods.get(i);
			int selectNum = good.getSelectNum();
			for (int j = 0; j < selectNum; j++) {
				if (listener != null) {
					// Reads the live count on each pass, so a room-bound good stops being removed
					// once the callback has brought its count down to 1.
					if (isRoomBound(good.getGoodType()) && good.getSelectNum() == 1) {
						ToastUtils.showToast("房台绑定商品不可从购物车中取消!");
						continue;
					}
					/* 更改选购数量 */
					listener.onRemove(good.getGoodOnListPosition(),
							good.getGoodOnViewPosition(), good.getTypePosition());
				}
			}
		}
		// The list is emptied whatever the callbacks left, so onCartEmpty follows.
		selectedGoods.clear();
		this.notifyDataSetChanged();
		if (selectedGoods.size() == 0) {
			if (listener != null) {
				// 如果购物车已经空了，执行回调
				listener.onCartEmpty();
			}
		}

	}

	/**
	 * Sums the row heights by building each row with getView and measuring it. A total at or above
	 * two thirds of the screen pins the list to maxListHeight; a smaller total lets it wrap and
	 * runs the shrink animation on cartLayout. For example, 5 rows of 120 px make 600 px, which is
	 * under 1280 on a 1920 px screen, so the list wraps.
	 */
	public void updateListHeight() {
		totalHeight = 0;
		for (int i = 0; i < getCount(); i++) {
			View listItem = getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED in both directions, so the row reports its natural
			// height.
			listItem.measure(0, 0);
			if (itemHeight == 0) {
				itemHeight = listItem.getMeasuredHeight();
			}
			totalHeight += itemHeight;
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView
				.getLayoutParams();

		if (totalHeight >= (ScreenUtils.getScreenHeight(context) / 3f * 2)) {
			// Layout params are written only when the height actually changes, which avoids a
			// needless relayout.
			if (params.height != maxListHeight) {
				params.height = maxListHeight;
				listView.setLayoutParams(params);
			}
		} else {
			if (params.height != LinearLayout.LayoutParams.WRAP_CONTENT) {
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				listView.setLayoutParams(params);
			}

			shrinkLayout(cartLayout, totalHeight + itemHeight, totalHeight);
		}

	}

	@Override
	public void setItems(List<?> data) {
		// Unchecked cast: data must be a list of GoodTypeBean.
		goodTypes = (List<GoodTypeBean>) data;
		rebuildSelectedGoods();
	}

	/**
	 * Collects the bean objects from each type's list, in type order and then list order.
	 */
	private void rebuildSelectedGoods() {
		selectedGoods.clear();
		for (GoodTypeBean type : goodTypes) {
			List<GoodBean> goods = type.getGoodBeans();
			for (int i = 0; i < goods.size(); i++) {
				GoodBean good = goods.get(i);
				if (good.getSelectNum() != 0) {
					selectedGoods.add(good);
				}
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public List<GoodTypeBean> getItems() {
		return goodTypes;
	}

	/**
	 * Rebinds name, count, total and visibility on every call because rows are recycled; new
	 * listeners are attached on each bind so they carry this position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new CartItemHolder();
			convertView = View.inflate(context,
					R.layout.layout_shopcart_list_item, null);
			holder.selectButton = (Button) convertView
					.findViewById(R.id.rb_select);
			holder.selectTool = (RelativeLayout) convertView
					.findViewById(R.id.rl_select_tool);
			holder.selectTool.setLayoutParams(itemLayoutParams);

			holder.goodName = (TextView) convertView
					.findViewById(R.id.tv_good_name);
			holder.subtractButton = (ImageView) convertView
					.findViewById(R.id.iv_subtract);
			holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
			holder.addButton = (ImageView) convertView
					.findViewById(R.id.iv_add);
			holder.totalPriceText = (TextView) convertView
					.findViewById(R.id.tv_total_price_left);

			convertView.setTag(holder);
		} else {
			holder = (CartItemHolder) convertView.getTag();
		}
		GoodBean good = selectedGoods.get(position);
		holder.goodName.setText(good.getGoodName());
		holder.numText.setText("" + good.getSelectNum());

		holder.addButton.setOnClickListener(new QuantityClickListener(
				convertView, position));
		holder.subtractButton.setOnClickListener(new QuantityClickListener(
				convertView, position));

		showRowTotal(holder, good);
		
		// Room-bound goods hide the whole quantity tool. Visibility is set both ways because a
		// recycled row keeps its old state.
		if (isRoomBound(good.getGoodType())) {
			holder.selectTool.setVisibility(View.GONE);
		} else {
			holder.selectTool.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Collapses the view and refreshes the adapter once the collapse ends.
	 */
	private void animateRemove(View view, int position) {
		Animation.AnimationListener listener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				notifyDataSetChanged();
			}
		};
		collapseView(view, listener);
	}

	/**
	 * Shrinks the view's layout height linearly from its measured height to 0 over 200 ms, then
	 * hides it; at time 0.5, a 100 px view is 50 px tall. willChangeBounds tells the framework
	 * that layout changes on each frame.
	 */
	private void collapseView(final View view, Animation.AnimationListener listener) {
		final int initialHeight = view.getMeasuredHeight();
		Animation anim = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
				} else {
					view.getLayoutParams().height = initialHeight
							- (int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		if (listener != null) {
			anim.setAnimationListener(listener);
		}
		anim.setDuration(200);
		view.startAnimation(anim);
	}

	/**
	 * Count times the special price for special goods and normal packages, otherwise count times
	 * the regular price, using BigDecimal arithmetic.
	 */
	private void showRowTotal(CartItemHolder holder, GoodBean good) {
		if (good.getGoodType().checkSpecialGood() || good.getGoodType().checkNormalPackage()) {
			// 特价商品显示特价总额
			holder.totalPriceText.setText("¥"
					+ new BigDecimal(good.getSelectNum()).multiply(
							new BigDecimal(good.getSpecialPrice())).toString());
		} else {
			holder.totalPriceText.setText("¥"
					+ new BigDecimal(good.getSelectNum()).multiply(
							new BigDecimal(good.getGoodPrice())).toString());
		}
	}

	/**
	 * Scales the layout vertically about its bottom-right corner over 1.5 s; only the drawing is
	 * scaled, not the layout size.
	 */
	private void shrinkLayout(LinearLayout layout, int startHeight,
			int targetHeight) {
		ScaleAnimation rotateAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f,
				1 - targetHeight / startHeight * 1.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		rotateAnimation.setDuration(1500);
		layout.startAnimation(rotateAnimation);

	}

	/**
	 * Implemented by the owner of the good types. onAdd and onRemove receive the good's list, view
	 * and type positions, and the adapter reads the count back from goodTypes after each call.
	 */
	public interface OnCartChangeListener {
		public void onCartEmpty();

		public void onAdd(int listPosition, int viewPosition, int typePosition);

		public void onRemove(int listPosition, int viewPosition, int typePosition);
	}
	
	/**
	 * Boot and force packages count as bound to the room.
	 */
	private boolean isRoomBound(GoodType type) {
		return type.checkBootPackage() || type.checkForcePackage();
	}

}
