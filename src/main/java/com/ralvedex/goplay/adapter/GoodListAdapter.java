/*
 * Builds a sectioned goods list in which each section is one category from types and each row is
 * one good with its picture, name, price, unit, stock and a selection control. Goods of type "0"
 * or "5" get a single select button, and all other goods get plus and minus buttons. Clicks go
 * through CountClickListener, which checks stock and reports to CountChangeListener with the item
 * index, the flat list position and the section index. increaseCount and decreaseCount change a
 * good's selectNum and, when its row view is passed, its badge, button image and animations. A
 * plus-button add flies a small image to cartView on an overlay inside container, so setCartView
 * and setContainer must be called first.
 */
package com.ralvedex.goplay.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.GoodListBean;
import com.ralvedex.goplay.bean.GoodTypesBean;
import com.ralvedex.goplay.customer.pinnedheadlistview.SectionedBaseAdapter;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class GoodListAdapter extends SectionedBaseAdapter {
    /**
     * Category list set through setItems and null until then; getSectionCount handles null, but
     * the other lookups index it directly.
     */
    private List<GoodTypesBean> types;
    /**
     * Scratch reference reused by getSectionHeaderView for the header being bound.
     */
    HeaderViewHolder headerHolder;
    private CountChangeListener countListener;
    private GoodClickListener itemClickListener;
    private ViewGroup container;
    private final int imageWidth, imageHeight;
    private LinearLayout.LayoutParams imageParams;

    private int itemWidth;
    private RelativeLayout.LayoutParams selectParams;
    /**
     * Set by getItemView to the holder of the row it bound most recently.
     */
    private GoodViewHolder holder;

    public GoodListAdapter(Activity activity, CountChangeListener countListener, GoodClickListener itemClickListener) {
        super(activity);
        this.countListener = countListener;
        this.itemClickListener = itemClickListener;
        // Scales an 85-unit width from a 375-unit-wide layout to the screen, e.g. a 750 px screen
        // gives 170 px; the next line makes the height three quarters of that, 127 px after
        // truncation.
        imageWidth = (int) (ScreenUtils.getScreenWidth(context) / 375f * 85);
        imageHeight = (int) (imageWidth / 4f * 3);
        imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);

        // Width of the select tool areas and the distance the subtract button slides, e.g. 750 /
        // 375 * 94 = 188 px.
        itemWidth = (int) (ScreenUtils.getScreenWidth(context) / 375f * 94);
        selectParams = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setItems(List<?> items) {
        // Keeps the caller's list as is, with an unchecked cast, and redraws from it.
        this.types = (List<GoodTypesBean>) items;
        notifyDataSetChanged();
    }

    private View cartView;


    /**
     * Target of the fly animation: its window location and width give the end point, so it must be
     * set before a plus-button add on a visible row.
     */
    public void setCartView(View cartView) {
        this.cartView = cartView;
    }

    /**
     * Parent that each fly animation's overlay is added to and later removed from.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public List<GoodTypesBean> getItems() {
        return types;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // No row counts as enabled, so the list itself never selects a row; rows react only
        // through the listeners set in getItemView.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * 增加商品数量，及设置相应的图片
     *
     * @param v 商品条目视图
     */
    public void increaseCount(final View v, int first, final int position, final int goodsPosition, final int parentPosition) {
        // Raises selectNum of the good at position in section parentPosition by one; a null goods
        // list makes the call do nothing.
        List<GoodListBean> list = types.get(parentPosition).getGoodslist();
        if (list == null) {
            return;
        }
        final GoodListBean bean = list.get(position);
        int num = bean.getSelectNum() + 1;
        // Row views change only when v is given and goodsPosition is not before first; otherwise
        // just the stored count changes.
        if (v != null && (goodsPosition - first) >= 0) {
            GoodViewHolder holder = (GoodViewHolder) v.getTag();
            holder.subtractView.setVisibility(View.VISIBLE);
            holder.numView.setVisibility(View.VISIBLE);
            // A single select good only switches its button to the selected image on the 0 to 1
            // step, and it never gets the fly image.
            if (isMustSelectType(bean)) {
                if (bean.getSelectNum() == 0) {
                    holder.selectButton.setBackgroundResource(R.drawable.icon_pay_select);
                }
            } else {
                showFlyImage(holder.addView);
            }

            // The subtract button slides in only on the first add, when it was hidden before.
            if (bean.getSelectNum() == 0) {
                animateAddIn(holder.subtractView);
            }
            holder.numView.setText(num + "");
        }

        // Stored last, so every check above still sees the old count.
        bean.setSelectNum(num);
    }

    private void showFlyImage(ImageView addView) {
        // The plus button's window position becomes the start point of the flying image.
        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        addView.getLocationInWindow(startLocation);// 这是获取加号按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
        final ImageView ball = new ImageView(context);// 飞入购物车的动画图片
        ball.setImageResource(R.drawable.icon_cart_good_bg);// 设置动画图片
        flyToCart(ball, startLocation);
    }

    /**
     * 减少商品数量
     *
     * @param v 商品条目视图
     */
    public void decreaseCount(View v, int first, final int position, final int goodsPosition, final int parentPosition) {

        // Lowers selectNum of the good at position in section parentPosition by one, with the same
        // row-view condition as increaseCount.
        List<GoodListBean> list = types.get(parentPosition).getGoodslist();
        if (list == null) {
            return;
        }
        final GoodListBean bean = list.get(position);
        int num = bean.getSelectNum() - 1;
        if (v != null & (goodsPosition - first) >= 0) {
            GoodViewHolder holder = (GoodViewHolder) v.getTag();

            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText(num + "");
            // A single select good that was at 1 gets its unselected image back; the number text
            // still shows the new count.
            if (isMustSelectType(bean)) {
                Logger.logError("isMustSelectMeal", isMustSelectType(bean) + "");
                if (bean.getSelectNum() == 1) {
                    holder.selectButton.setBackgroundResource(R.drawable.icon_pay_unselect);
                }
            } else {
                // A plus/minus good that was at 1 hides its number and slides the subtract button
                // out; the store below writes the same 0.
                if (bean.getSelectNum() == 1) {
                    bean.setSelectNum(0);
                    holder.numView.setVisibility(View.GONE);
                    animateRemove(holder.subtractView);
                }
            }
        }

        bean.setSelectNum(num);
    }

    private void animateAddIn(final View view) {
        View viewright = view;

        // Measures with unspecified specs so that a view that was GONE still reports its natural
        // width.
        viewright.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int measuredWidth = view.getMeasuredWidth();
        // Starts itemWidth minus the view's width to the right, e.g. 188 - 40 = 148 px, and slides
        // back to its laid-out place while turning once.
        TranslateAnimation translateAnimation = new TranslateAnimation(itemWidth - measuredWidth, 0, 0, 0);

        translateAnimation.setDuration(300);


        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);

        // false lets each child keep its own interpolator; the set's 300 ms applies to both
        // children.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        view.startAnimation(animationSet);
    }

    private void animateRemove(final View view) {
        View viewright = view;

        viewright.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int measuredWidth = view.getMeasuredWidth();

        // Reverse of animateAddIn: slides from its place to the right edge of the tool area while
        // turning once.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, itemWidth - measuredWidth, 0, 0);
        translateAnimation.setDuration(300);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(300);
        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding at the end keeps the view from reappearing at its start place, since the
                // set does not fill after.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses the given window coordinates as left and top margins, so the child starts where the
     * plus button is.
     */
    private View placeView(ViewGroup viewGroup, View child, int[] cartLocation) {

        int startX = cartLocation[0];
        int startY = cartLocation[1];

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        child.setLayoutParams(layoutParams);

        return child;
    }

    /**
     * The ball starts at the plus button and is added to a fresh full-size overlay so it can move
     * over the rest of the list. The overlay is removed when the flight ends.
     */
    private void flyToCart(final View child, int[] cartLocation) {
        // A new overlay is made on each call, so several flights can run at once, each in its own
        // layer.
        final ViewGroup overlayLayer = createOverlayLayer();
        overlayLayer.addView(child);
        View ballView = placeView(overlayLayer, child, cartLocation);

        int[] cartLocations = new int[2];
        cartView.getLocationInWindow(cartLocations);

        // End offsets are relative to the start; e.g. start (600, 900) and a cart at (40, 1700)
        // that is 90 px wide give endX = 40 - 600 + 30 = -530 and endY = 1700 - 900 + 30 = 830.
        // Both offsets add a third of the cart's width.
        int endX = cartLocations[0] - cartLocation[0] + cartView.getWidth() / 3;
        int endY = cartLocations[1] - cartLocation[1] + cartView.getWidth() / 3;


        // Linear horizontal movement combined with accelerating vertical movement gives a curved
        // path that drops faster near the cart.
        TranslateAnimation horizontalAnimation = new TranslateAnimation(0, endX, 0, 0);
        horizontalAnimation.setInterpolator(new LinearInterpolator());
        horizontalAnimation.setRepeatCount(0);
        horizontalAnimation.setFillAfter(true);

        TranslateAnimation verticalAnimation = new TranslateAnimation(0, 0, 0, endY);
        verticalAnimation.setInterpolator(new AccelerateInterpolator());
        verticalAnimation.setRepeatCount(0);
        horizontalAnimation.setFillAfter(true);

        // Shrinks the image to half size around its own center during the flight.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.5f,1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(verticalAnimation);
        set.addAnimation(horizontalAnimation);
        // Set on the set, this 400 ms duration applies to every child animation.
        set.setDuration(400);//动画的执行时间
        ballView.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                child.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画开始时显示飞入的图片，动画结束时再把它隐藏掉
                child.setVisibility(View.GONE);
                // Posted, because a view may not leave its parent while that parent draws.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(overlayLayer);
                    }
                });
            }
        });


    }

    private ViewGroup createOverlayLayer() {
        // Adds a transparent LinearLayout that fills container; container must be set before this
        // runs.
        ViewGroup contentView = container;

        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        contentView.addView(animLayout);

        return animLayout;
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }


    @Override
    public long getItemId(int section, int position) {
        return 0;
    }


    @Override
    public int getSectionCount() {
        // Gives zero sections while no list has been set.
        return types != null ? types.size() : 0;
    }


    @Override
    public int getCountForSection(int section) {

        // A category whose goods list is null shows as an empty section.
        List<GoodListBean> list = types.get(section).getGoodslist();

        return list != null ? list.size() : 0;
    }


    @Override
    public View getItemView(final int section, int position, int offPostion, View convertView, ViewGroup parent) {
        List<GoodListBean> list = types.get(section).getGoodslist();
        holder = null;
        // Views are looked up and the image and tool sizes applied only when a row is inflated;
        // recycled rows reuse the holder stored as the tag.
        if (convertView == null) {
            holder = new GoodViewHolder();
            convertView = View.inflate(this.context, R.layout.layout_good_list_item, null);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_good_item);
            holder.moneyTypeView = (TextView) convertView.findViewById(R.id.tv_money_type);
            holder.moneyTypeView.setText("¥");
            holder.picView = (ImageView) convertView.findViewById(R.id.sdv_good_pic);
            holder.picView.setLayoutParams(imageParams);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_nightclub_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.unitOneView = (TextView) convertView.findViewById(R.id.tv_unit_one);
            holder.unitView = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);

            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.subtractView = (ImageView) convertView.findViewById(R.id.iv_subtract);
            holder.addView = (ImageView) convertView.findViewById(R.id.iv_add);

            holder.selectToolLayout = (RelativeLayout) convertView.findViewById(R.id.rl_select_tool);
            holder.selectToolLayout.setLayoutParams(selectParams);
            holder.singleSelectLayout = (RelativeLayout) convertView.findViewById(R.id.rl_rl_single_select);
            holder.singleSelectLayout.setLayoutParams(selectParams);
            holder.selectButton = (Button) convertView.findViewById(R.id.rb_select);


            convertView.setTag(holder);
        } else {
            holder = (GoodViewHolder) convertView.getTag();
        }

        final GoodListBean bean = list.get(position);
        // Stores section, in-section index and flat list position on the bean so later callbacks
        // can locate its row.
        bean.setTypePosition(section);
        bean.setGoodsListPosition(position);
        bean.setOnListPosition(offPostion);
        // Both branches set visibility because a recycled row keeps the state of the good it
        // showed before.
        if (bean.getSelectNum() == 0) {
            holder.numView.setVisibility(View.GONE);
            holder.subtractView.setVisibility(View.GONE);
        } else {
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText(bean.getSelectNum() + "");
            holder.subtractView.setVisibility(View.VISIBLE);
        }

        // Loads the picture at the same size as picView's layout params, showing a placeholder
        // until it arrives.
        Glide.with(this.context).load((Uri.parse(bean.getListimg())))
                .override(imageWidth, imageHeight).placeholder(R.drawable.icon_city_loading).into(holder.picView);

        holder.nameView.setText(bean.getGoodsname());

        // Goods of type "2" show the special price; all others show the regular price.
        if ("2".equals(bean.getGoodType())) {
            holder.priceView.setText(bean.getSpecialprice());
        } else {
            holder.priceView.setText(bean.getGoodsprice());
        }


        holder.unitOneView.setText(bean.getGoodsunit());
        holder.unitView.setText(bean.getGoodsunit());

        holder.countView.setText(bean.getGoodsnum());
        // A new listener per bind replaces the one a recycled row held, so clicks report this
        // row's positions.
        final CountClickListener countClickListener = new CountClickListener(section, position, offPostion);

        holder.addView.setOnClickListener(countClickListener);
        holder.subtractView.setOnClickListener(countClickListener);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onGoodClick(bean);
                }
            }
        });


        // Only the last good of the last section gets 50 dp of bottom padding; other rows reset it
        // to 0 because recycled rows keep padding.
        if (section == types.size() - 1 && position == list.size() - 1) {
            convertView.setPadding(0, 0, 0, DensityUtils.dip2px(context, 50));
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }

        // Single select goods show the select button and hide the plus/minus tool; other goods do
        // the reverse.
        if (isMustSelectType(bean)) {

            holder.singleSelectLayout.setVisibility(View.VISIBLE);
            holder.selectToolLayout.setVisibility(View.GONE);
            holder.selectButton.setOnClickListener(countClickListener);
            // The selected image is shown only when the count is exactly 1.
            if (bean.getSelectNum() == 1) {
                holder.selectButton.setBackgroundResource(R.drawable.icon_pay_select);
            } else {
                holder.selectButton.setBackgroundResource(R.drawable.icon_pay_unselect);
            }
        } else {
            holder.singleSelectLayout.setVisibility(View.GONE);
            holder.selectToolLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Inflates the header layout only for a new view; recycled headers reuse their tagged
        // holder and get the category name.
        headerHolder = null;
        if (convertView == null) {
            headerHolder = new HeaderViewHolder();
            convertView = View.inflate(context, R.layout.layout_drinks_head, null);
            headerHolder.titleView = (TextView) convertView.findViewById(R.id.drinks_list_header_text);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderViewHolder) convertView.getTag();
        }

        headerHolder.titleView.setText(types.get(section).getName());
        return convertView;
    }

    private boolean isMustSelectType(GoodListBean bean) {
        // Goods of type "0" or "5" are chosen with a single select button instead of plus and
        // minus counts.
        return "0".equals(bean.getGoodType()) || "5".equals(bean.getGoodType());
    }

    class HeaderViewHolder {
        TextView titleView;
    }

    /**
     * One instance is shared by a row's add, subtract and select buttons and chooses the action by
     * the clicked view's id.
     */
    class CountClickListener implements View.OnClickListener {
        private int section, posion, offPosion;
        private GoodListBean bean;

        public CountClickListener(int section, int posion, int offPosion) {
            this.section = section;
            this.posion = posion;
            this.offPosion = offPosion;
            // The bean is looked up once here, at bind time.
            bean = types.get(section).getGoodslist().get(posion);
        }

        /**
         * Does not change counts itself; it only reports to countListener. Empty stock text is
         * refused; e.g. stock "3" with 3 selected gives 3 < 4 and a shortage message, while 2
         * selected reports onAdd.
         */
        public void handleAdd() {
            String numstr = bean.getGoodsnum();
            if (TextUtils.isEmpty(numstr)) {
                ToastUtils.showToast("此商品库存量未知,不可选择!");
            } else if (Integer.parseInt(numstr) < (bean.getSelectNum() + 1)) {
                ToastUtils.showToast("商品数量不足!");
            } else if (countListener != null) {
                countListener.onAdd(posion, offPosion, section);
            }
        }

        public void handleSubtract() {
            // Reports a removal only when something is selected; with a count of 0 it hides the
            // subtract and number views of the adapter's holder field.
            if (bean.getSelectNum() != 0) {
                if (countListener != null) {
                    countListener.onRemove(posion, offPosion, section);
                }
            } else {
                holder.subtractView.setVisibility(View.GONE);
                holder.numView.setVisibility(View.GONE);
            }
        }

        public void handleSelect() {
            // Acts only when this good is unselected: it reports the add, then reports a removal
            // for each other selected single select good.
            if (bean.getSelectNum() == 0) {
                if (countListener != null) {
                    countListener.onAdd(posion, offPosion, section);
                }
                // 单选类商品：取消其他已选中的单选商品
                int temp = -1;
                // temp counts flat list positions: one for each non-empty section's header, then
                // one per good. E.g. sections of 2 and 3 goods put the goods at 1, 2 and 4, 5, 6.
                for (int i = 0; i < types.size(); i++) {
                    List<GoodListBean> goodslist = types.get(i).getGoodslist();
                    if (EmptyUtils.isEmptyList(goodslist)) {
                        continue;
                    }

                    temp++;
                    for (int j = 0; j < goodslist.size(); j++) {
                        temp++;
                        // Skips the clicked good by its flat position and passes the other good's
                        // index, flat position and section in the same order onAdd uses.
                        if (offPosion != temp && goodslist.get(j).getSelectNum() == 1 && isMustSelectType(goodslist.get(j))) {
                            Logger.logError("temp", temp + "");
                            if (countListener != null) {
                                countListener.onRemove(j, temp, i);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rb_select:
                    handleSelect();
                    break;
                case R.id.iv_subtract:
                    handleSubtract();
                    break;
                case R.id.iv_add:
                    handleAdd();
                    break;
            }
        }
    }

    /**
     * Binds a select button so a click reports onAdd for its good while unselected; unlike
     * handleSelect, it leaves other selections alone.
     */
    private class ItemSelectHandler {
        private int section, posion, offPosion;
        private GoodListBean bean;

        public ItemSelectHandler(int section, int posion, int offPosion) {
            this.section = section;
            this.posion = posion;
            this.offPosion = offPosion;
            bean = types.get(section).getGoodslist().get(posion);
        }

        public void bindSelectButton(Button selectButton) {
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getSelectNum() == 0) {
                        if (countListener != null) {
                            countListener.onAdd(posion, offPosion, section);
                        }
                    }
                }
            });
        }
    }

    /**
     * As called here, the first argument is the good's index within its section, the second its
     * flat list position and the third the section index, whatever the parameter names say.
     */
    public interface CountChangeListener {
        void onAdd(int groupPosition, int postion, int goodPosition);

        void onRemove(int groupPosition, int postion, int goodPosition);
    }

    public interface GoodClickListener {
        /**
         * Receives the bean of a row whose item layout was tapped, and is called only when a
         * listener was given.
         */
        void onGoodClick(GoodListBean bean);
    }

    public class GoodViewHolder {
        /**
         * 商品条目布局
         */
        public LinearLayout itemLayout;
        /**
         * 商品图片
         */
        public ImageView picView;
        /**
         * 商品名称
         */
        public TextView nameView;
        /**
         * 价格
         */
        public TextView priceView;
        /**
         * 币种
         */
        public TextView moneyTypeView;
        /**
         * 库存数量
         */
        public TextView countView;

        public TextView unitView;
        /**
         * 单位2
         */
        public TextView unitOneView;

        /**
         * Selected count badge; hidden while the count is zero.
         */
        public TextView numView;
        /**
         * Minus button; hidden while the count is zero.
         */
        public ImageView subtractView;

        public ImageView addView;

        /**
         * Plus/minus tool and single select area; getItemView shows exactly one of the two in each
         * row.
         */
        public RelativeLayout selectToolLayout;
        public RelativeLayout singleSelectLayout;
        public Button selectButton;
    }
}
