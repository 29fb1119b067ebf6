/*
 * Shows goods grouped by type in a sectioned list with one section per GoodTypeBean and one row
 * per GoodBean, and lets the user choose how many of each to buy. Taps on a row's plus, minus or
 * select button go to GoodItemClickListener, which checks stock and reports positions through
 * OnCountChangeListener without changing any count itself. The counts and row widgets are changed
 * by addGoodCount and removeGoodCount, which also play the minus-button slide animations and the
 * fly-to-cart animation. Single-select goods show a toggle button instead of plus and minus, and
 * selecting one reports a removal for every other selected single-select good. setItems must run
 * before the list binds, and setCartView and setAnimContainer must run before a multi-select good
 * is added while its row is on screen.
 */
package com.ralvedex.goplay.adapter2;

import android.app.Activity;
import android.net.Uri;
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
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.GoodTypeBean;
import com.ralvedex.goplay.customer.pinnedheadlistview.SectionedBaseAdapter;
import com.ralvedex.goplay.enums.GoodType;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class GoodAdapter extends SectionedBaseAdapter {

    /**
     * Rebound on every getItemView call, so it refers to the most recently bound row.
     */
    private ItemHolder itemHolder;
    /**
     * Rebound on each getSectionHeaderView call, like itemHolder.
     */
    HeaderHolder headerHolder;

    /**
     * 传入该View取坐标,方便加入购物车动画的执行
     */
    private View cartView;

    /**
     * Parent into which createAnimLayer adds a full-size transparent layer for each fly-to-cart
     * animation; animateToCart dereferences it without a null check.
     */
    private ViewGroup animContainer;
    /**
     * Sections in display order; null until setItems. Only getSectionCount checks for null, and
     * every other index-based method reads it directly.
     */
    private List<GoodTypeBean> goodTypes;
    private OnCountChangeListener countListener;
    private OnGoodClickListener selectListener;
    private final int itemWidth;
    private final int itemHeight;
    private LinearLayout.LayoutParams itemImageParams;
    private int selectToolWidth;
    private RelativeLayout.LayoutParams selectToolParams;

    public GoodAdapter(Activity activity, OnCountChangeListener countListener, OnGoodClickListener goodClickListener) {
        super(activity);
        this.countListener = countListener;
        this.selectListener = goodClickListener;
        // Sizes scale design widths against a 375-unit-wide screen, e.g. on 1080 px: 1080/375*85 =
        // 244.8 truncates to 244, the 4:3 height is 244/4*3 = 183, and the select tool is
        // 1080/375*94 = 270.72, truncated to 270.
        itemWidth = (int) (ScreenUtils.getScreenWidth(context) / 375f * 85);
        itemHeight = (int) (itemWidth / 4f * 3);
        // One LayoutParams instance is shared by every row's image, and another by every row's
        // select tool and single-select layout.
        itemImageParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        selectToolWidth = (int) (ScreenUtils.getScreenWidth(context) / 375f * 94);
        selectToolParams = new RelativeLayout.LayoutParams(selectToolWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

    }

    public void setCartView(View view) {
        this.cartView = view;
    }

    public void setAnimContainer(ViewGroup animContainer) {
        this.animContainer = animContainer;
    }

    @Override
    public List<GoodTypeBean> getItems() {
        return goodTypes;
    }

    @Override
    public void setItems(List<?> goodTypes) {
        // Unchecked cast: a list holding anything other than GoodTypeBean fails later when rows
        // are bound; notifyDataSetChanged makes the list rebind against the new data.
        this.goodTypes = (List<GoodTypeBean>) goodTypes;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false for every position keeps the list from treating rows as clickable items;
        // taps are handled by listeners set on views inside each row in getItemView.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Adds one to the selected count of the good at typePosition and listPosition, and updates its
     * row only when contentView is given and viewPosition is not above firstVisibleItem;
     * contentView must carry an ItemHolder tag. The old count is still stored while the zero
     * checks below run, so they detect the first selection; setSelectNum has to stay last. A null
     * goods list changes nothing.
     */
    public void addGoodCount(View contentView, int firstVisibleItem, int listPosition, int viewPosition, int typePosition) {
        List<GoodBean> goodBeans = goodTypes.get(typePosition).getGoodBeans();
        if (goodBeans != null) {
            GoodBean good = goodBeans.get(listPosition);
            int count = good.getSelectNum();
            count += 1;
            if (contentView != null && (viewPosition - firstVisibleItem >= 0)) { // 子项数目改变,重新更新数量
                ItemHolder holder = (ItemHolder) contentView.getTag();
                holder.subtractButton.setVisibility(View.VISIBLE);
                holder.num.setVisibility(View.VISIBLE);

                // A single-select good switches its toggle to the selected image on its first
                // pick; a multi-select good instead sends a cart-good icon flying from its plus
                // button to the cart.
                if (isSingleSelect(good.getGoodType())) {
                    if (good.getSelectNum() == 0) {
                        holder.selectButton.setBackgroundResource(R.drawable.icon_pay_select);
                    }
                } else {
                    flyToCart(holder.addButton);
                }

                // The first unit slides the minus button in from the right.
                if (good.getSelectNum() == 0) {
                    playAddAnimation(holder.subtractButton);
                }
                holder.num.setText("" + count);
            }
            // The model is updated whether or not the row is on screen.
            good.setSelectNum(count);
        }
    }

    /**
     * Starts the flight at the plus button's window position; a new ImageView is made per call, so
     * quick repeated taps run overlapping flights.
     */
    private void flyToCart(ImageView defaultImage) {
        int[] position = new int[2];
        defaultImage.getLocationInWindow(position);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_cart_good_bg);

        animateToCart(imageView, position);
    }

    /**
     * Subtracts one from the selected count, updating the row on the same visibility test as
     * addGoodCount. A stored count of 1 marks the last unit: a single-select good toggles to
     * unselected, while a multi-select good hides its number and slides the minus button away. The
     * setSelectNum(0) inside that branch is then overwritten with count, which is also 0 in that
     * case.
     */
    public void removeGoodCount(View contentView, int firstVisibleItem, int listPosition, int viewPosition, int typePosition) {
        List<GoodBean> goodBeans = goodTypes.get(typePosition).getGoodBeans();
        if (goodBeans != null) {
            GoodBean good = goodBeans.get(listPosition);
            int count = good.getSelectNum();
            count -= 1;
            if (contentView != null && (viewPosition - firstVisibleItem >= 0)) {// 子项没有隐藏的情况下,更新子项的数量和选中状态
                ItemHolder holder = (ItemHolder) contentView.getTag();
                holder.num.setVisibility(View.VISIBLE);
                holder.num.setText("" + count);
                if (isSingleSelect(good.getGoodType())) {
                    if (good.getSelectNum() == 1) {
                        holder.selectButton.setBackgroundResource(R.drawable.icon_pay_unselect);
                    }
                } else {
                    if (good.getSelectNum() == 1) {
                        good.setSelectNum(0);
                        holder.num.setVisibility(View.GONE);
                        playRemoveAnimation(holder.subtractButton);
                    }
                }
            }
            good.setSelectNum(count);
        }
    }


    /**
     * 播放添加购买动画
     *
     * @param subtractButton 需要变化的view
     */
    private void playAddAnimation(View subtractButton) {
        // Measured with UNSPECIFIED because the button has only just been made visible and may not
        // be laid out yet; getMeasuredWidth then gives its natural width.
        subtractButton.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The button starts offset right by the tool width minus its own width and slides to its
        // place while spinning once, e.g. a 270 px tool and a 60 px button start 210 px to the
        // right.
        TranslateAnimation translateAnimation = new TranslateAnimation(selectToolWidth - subtractButton.getMeasuredWidth(), 0, 0, 0);
        translateAnimation.setDuration(300);

        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(300);

        // AnimationSet(false) lets each child keep its own interpolator, and the set's duration of
        // 300 ms is applied to both children.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(rotate);
        set.addAnimation(translateAnimation);
        set.setDuration(300);
        subtractButton.startAnimation(set);

    }

    private void playRemoveAnimation(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Mirrors playAddAnimation: the view slides from its place to the right end of the tool
        // while spinning, and onAnimationEnd hides it, because the animation alone does not change
        // visibility.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, selectToolWidth - view.getMeasuredWidth(), 0, 0);
        translateAnimation.setDuration(300);

        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(300);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(rotate);
        set.addAnimation(translateAnimation);
        set.setDuration(300);
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @param parent        放置动画的容器
     * @param view          要移动的view
     * @param location      开始位置
     * @return the view that placed
     */
    private View placeInLayer(ViewGroup parent, View view, int[] location) {
        // Positions the view by setting left and top margins equal to location, which the
        // LinearLayout layer honours; the same view is returned so the caller animates it.
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parm.leftMargin = x;
        parm.topMargin = y;
        view.setLayoutParams(parm);
        return view;
    }

    /**
     * Flies the cart-good icon from location to the cart. setCartView and setAnimContainer must be
     * called first. Each call adds a layer to animContainer that stays until the flight ends.
     */
    private void animateToCart(final View view, int[] location) {
        // The layer is attached to animContainer before the view is added to it and positioned, so
        // the view is in the hierarchy when its animation starts.
        final ViewGroup animLayer = createAnimLayer();
        animLayer.addView(view);
        View child = placeInLayer(animLayer, view, location);

        int[] cartLocation = new int[2];
        cartView.getLocationInWindow(cartLocation);

        // The target is a third of the cart's width in from the cart's window position on both
        // axes, e.g. start (600, 900) and cart (100, 1700) with width 90 give toX = 100-600+30 =
        // -470 and toY = 1700-900+30 = 830.
        int toX = cartLocation[0] - location[0] + cartView.getWidth() / 3;
        int toY = cartLocation[1] - location[1] + cartView.getWidth() / 3;
        // X moves linearly while Y accelerates, so the icon travels on a curve; together with a
        // shrink to half size around its centre, the set runs for 400 ms.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, toX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, toY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet set = new AnimationSet(false);
        // With the set not filling after, the view would jump back to its start, so onAnimationEnd
        // hides it before its layer is removed.
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);
        child.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // Posted, because a view may not leave its parent while that parent draws.
                animContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        animContainer.removeView(animLayer);
                    }
                });
            }
        });
    }

    /**
     * 创建放置动画的图层
     *
     * @return new layout
     */
    private ViewGroup createAnimLayer() {
        // Adds a full-size transparent LinearLayout as the topmost child of animContainer; each
        // call adds another one, which animateToCart removes once its flight ends.
        ViewGroup rootView = animContainer;
        LinearLayout animLayer = new LinearLayout(context);
        animLayer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animLayer.setId(Integer.MAX_VALUE);
        animLayer.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayer);
        return animLayer;
    }

    @Override
    public Object getItem(int section, int position) {
        // Rows are not looked up through getItem; callers get null and an id of 0.
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        // Zero sections while goodTypes is null. getCountForSection and getSectionHeaderView
        // assume it is set.
        return goodTypes != null ? goodTypes.size() : 0;
    }

    @Override
    public int getCountForSection(int section) {
        // A type whose goods list is null counts as an empty section.
        List<GoodBean> goodBeans = goodTypes.get(section).getGoodBeans();
        return goodBeans != null ? goodBeans.size() : 0;
    }

    /**
     * Binds the good at listPosition in section typePosition, with viewPosition being its flat
     * position in the whole list. Views are cached in an ItemHolder stored as the row's tag, which
     * addGoodCount and removeGoodCount read back.
     */
    @Override
    public View getItemView(final int typePosition, final int listPosition, final int viewPosition, View convertView, ViewGroup parent) {

        List<GoodBean> goodBeans = goodTypes.get(typePosition).getGoodBeans();
        itemHolder = null;
        if (convertView == null) {
            itemHolder = new ItemHolder();
            // On first inflation the holder is filled, the shared size params are applied and the
            // money symbol is set once, since it never changes per good.
            convertView = View.inflate(this.context, R.layout.layout_good_list_item,
                    null);
            itemHolder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_good_item);
            itemHolder.moneySymbol = (TextView) convertView.findViewById(R.id.tv_money_type);
            itemHolder.moneySymbol.setText("¥");
            itemHolder.goodImage = (ImageView) convertView
                    .findViewById(R.id.sdv_good_pic);
            itemHolder.goodImage.setLayoutParams(itemImageParams);
            itemHolder.clubName = (TextView) convertView
                    .findViewById(R.id.tv_nightclub_name);
            itemHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            itemHolder.unitOne = (TextView) convertView.findViewById(R.id.tv_unit_one);
            itemHolder.unit = (TextView) convertView
                    .findViewById(R.id.tv_unit);
            itemHolder.count = (TextView) convertView.findViewById(R.id.tv_count);
            itemHolder.num = (TextView) convertView.findViewById(R.id.tv_num);
            itemHolder.subtractButton = (ImageView) convertView
                    .findViewById(R.id.iv_subtract);
            itemHolder.priPrice = (TextView) convertView.findViewById(R.id.tv_pri_price);
            itemHolder.addButton = (ImageView) convertView.findViewById(R.id.iv_add);
            itemHolder.selectTool = (RelativeLayout) convertView.findViewById(R.id.rl_select_tool);
            itemHolder.selectTool.setLayoutParams(selectToolParams);
            itemHolder.singleSelectLayout = (RelativeLayout) convertView.findViewById(R.id.rl_rl_single_select);
            itemHolder.singleSelectLayout.setLayoutParams(selectToolParams);
            itemHolder.selectButton = (Button) convertView.findViewById(R.id.rb_select);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // Positions are written into the bean on every bind so they match the row currently
        // showing it.
        final GoodBean good = goodBeans.get(listPosition);
        good.setTypePosition(typePosition);
        good.setOnListPosition(listPosition);
        good.setOnViewPosition(viewPosition);

        // Both branches set visibility because a recycled row may still show the previous good's
        // state.
        if (good.getSelectNum() == 0) {
            itemHolder.num.setVisibility(View.GONE);
            itemHolder.subtractButton.setVisibility(View.GONE);
        } else {
            itemHolder.num.setVisibility(View.VISIBLE);
            itemHolder.num.setText("" + good.getSelectNum());
            itemHolder.subtractButton.setVisibility(View.VISIBLE);
        }
        // Loaded at the computed item size, with a placeholder while loading.
        Glide.with(context).load(Uri.parse(good.getGoodImageUrl()))
                .override(itemWidth, itemHeight).placeholder(R.drawable.icon_city_loading)
                .into(itemHolder.goodImage);
        itemHolder.clubName.setText(good.getGoodName());
        // Special goods and normal packages show the special price per unit plus the regular
        // price, e.g. special 68, price 88 and unit "bottle" give "68/bottle" and "¥88bottle";
        // other goods show only the regular price.
        if (good.getGoodType().checkSpecialGood() || good.getGoodType().checkNormalPackage()) {
            itemHolder.price.setText(good.getSpecialPrice() + "/" + good.getGoodUnitName());
            itemHolder.priPrice.setVisibility(View.VISIBLE);
            itemHolder.priPrice.setText("¥" + good.getGoodPrice() + good.getGoodUnitName());

        } else {
            itemHolder.price.setText(good.getGoodPrice() + "/" + good.getGoodUnitName());
            itemHolder.priPrice.setVisibility(View.GONE);
        }
        itemHolder.unit.setText("" + good.getGoodUnitName());
        itemHolder.count.setText("" + good.getGoodNum());
        // A new listener per bind carries the current positions, and one instance serves the plus,
        // minus and select buttons, dispatched by view id in onClick.
        GoodItemClickListener listener = new GoodItemClickListener(typePosition, listPosition, viewPosition);
        itemHolder.addButton.setOnClickListener(listener);
        itemHolder.subtractButton.setOnClickListener(listener);

        // A tap anywhere else on the row reports the good captured at bind time.
        itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (selectListener != null) {
                            selectListener.onGoodClick(good);
                        }
                    }
                }

        );

        /**
         * 最后一层的商品底部留出空间,防止看不到最后一个商品
         */
        if(typePosition==goodTypes.size()-1 && listPosition==goodBeans.size()-1){
            convertView.setPadding(0, 0, 0, DensityUtils.dip2px(this.context,50));
        }else{
            // Padding is reset for every other row, because a recycled view that was the last row
            // would otherwise keep its 50 dp.
            convertView.setPadding(0, 0, 0, 0);
        }

        // Single-select goods show the toggle and hide the plus and minus tool; the toggle image
        // follows whether the count is exactly 1.
        if(isSingleSelect(good.getGoodType())){
            itemHolder.singleSelectLayout.setVisibility(View.VISIBLE);
            itemHolder.selectTool.setVisibility(View.GONE);
            itemHolder.selectButton.setOnClickListener(listener);
            if(good.getSelectNum()==1){
                itemHolder.selectButton.setBackgroundResource(R.drawable.icon_pay_select);
            }else{
                itemHolder.selectButton.setBackgroundResource(R.drawable.icon_pay_unselect);
            }
        }else{
            itemHolder.singleSelectLayout.setVisibility(View.GONE);
            itemHolder.selectTool.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Same recycling pattern as getItemView: the header's title view is cached in a tagged
        // HeaderHolder.
        headerHolder = null;
        if (convertView == null) {
            headerHolder = new HeaderHolder();
            convertView = View.inflate(context, R.layout.layout_drinks_head, null);
            headerHolder.titleText = (TextView) convertView.findViewById(R.id.drinks_list_header_text);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }
        headerHolder.titleText.setText(goodTypes.get(section).getTypeName());
        return convertView;
    }


    /**
     * Handles the three buttons of one row. The good is looked up once in the constructor, so the
     * checks use the bean that was current when the row was bound.
     */
    class GoodItemClickListener implements View.OnClickListener {
        private int typePosition;
        private int listPosition;
        private int viewPosition;
        private GoodBean good;

        public GoodItemClickListener(int typePosition, int listPosition, int viewPosition) {
            this.typePosition = typePosition;
            this.listPosition = listPosition;
            this.viewPosition = viewPosition;
            good = goodTypes.get(typePosition).getGoodBeans().get(listPosition);
        }


        public void onAddClick() {
            // A stock of 0 blocks selection, and so does adding past the stock, e.g. stock 3 with
            // 3 already selected fails since 3 < 4.
            int goodNum = good.getGoodNum();
            if (goodNum == 0) {
                ToastUtils.showToast("此商品库存量未知,不可选择!");
                return;
            }
            if (goodNum < good.getSelectNum() + 1) {
                ToastUtils.showToast("商品数量不足!");
                return;
            }
            if (countListener != null) {
                countListener.onGoodAdd(listPosition, viewPosition, typePosition);
            }
        }

        /**
         * A removal is reported only when something is selected; at zero it instead hides the
         * number and minus button of the row held in itemHolder.
         */
        public void onSubtractClick() {
            if(good.getSelectNum()!=0){
                if (countListener != null) {
                    countListener.onGoodRemove(listPosition, viewPosition, typePosition);
                }
            }else{
                itemHolder.subtractButton.setVisibility(View.GONE);
                itemHolder.num.setVisibility(View.GONE);
            }

        }

        /**
         * Acts only on an unselected good, so tapping an already selected toggle does nothing
         * here. It reports the add first, then scans all goods for other selected single-select
         * goods to remove.
         */
        public void onSelectClick() {
            if(good.getSelectNum()==0){
                if (countListener != null) {
                    countListener.onGoodAdd(listPosition, viewPosition, typePosition);
                }
                //取消其他已选的单选套餐
                int viewPosition = -1;
                for (int i = 0; i < goodTypes.size(); i++) {
                    List<GoodBean> goodBeans = goodTypes.get(i).getGoodBeans();
                    if (!EmptyUtils.isEmptyList(goodBeans)) {
                        viewPosition++;
                        for (int j = 0; j < goodBeans.size(); j++) {
                            viewPosition++;
                            if (this.viewPosition != viewPosition) { // 不用遍历自己本身
                                // Only single-select goods with a count of exactly 1 are reported
                                // for removal.
                                if (goodBeans.get(j).getSelectNum() == 1 && isSingleSelect(goodBeans.get(j).getGoodType())) {
                                    if (countListener != null) {
                                        countListener.onGoodRemove(j, viewPosition, i);
                                    }
                                }
                            }
                        }

                    }
                }

            }


        }

        @Override
        public void onClick(View v) {
            // The same listener is set on all three buttons, so the view id decides the action;
            // other ids are ignored.
            switch (v.getId()){
                case R.id.rb_select:
                    onSelectClick();
                    break;
                case R.id.iv_subtract:
                    onSubtractClick();
                    break;
                case R.id.iv_add:
                    onAddClick();
                    break;
                default:
                    break;
            }



        }
    }

    class HeaderHolder {
        TextView titleText;
    }

    /**
     * Public because it is the row tag that addGoodCount and removeGoodCount read from the
     * contentView they are given.
     */
    public class ItemHolder {
        public LinearLayout itemLayout;
        public ImageView goodImage;
        public TextView moneySymbol;
        public TextView clubName;
        public TextView price;
        public TextView unitOne;
        public TextView unit;
        public TextView count;
        public TextView num;
        public TextView priPrice;
        public ImageView subtractButton;
        public ImageView addButton;
        public RelativeLayout selectTool;
        public RelativeLayout singleSelectLayout;
        public Button selectButton;
    }


    /**
     * Receives the index within the section, the flat list position and the section index, in that
     * order.
     */
    public interface OnCountChangeListener {
        void onGoodAdd(int listPosition, int viewPosition, int typePosition);

        void onGoodRemove(int listPosition, int viewPosition, int typePosition);
    }

    public interface OnGoodClickListener {
        void onGoodClick(GoodBean goodBean);
    }

    /**
     * True only for boot packages and force packages; these show a toggle instead of plus and
     * minus, and onSelectClick clears other selected ones.
     */
    private boolean isSingleSelect(GoodType goodType) {
        if (goodType.checkBootPackage() || goodType.checkForcePackage()) {
            return true;
        }
        return false;
    }


    /**
     * 加法点击事件
     */
    private class ButtonAddBinder {

        private int typePosition;
        private int listPosition;
        private int viewPosition;
        private GoodBean good;

        /**
         * Looks the good up once, like GoodItemClickListener does.
         */
        public ButtonAddBinder(int typePosition, int listPosition, int viewPosition) {
            this.typePosition = typePosition;
            this.listPosition = listPosition;
            this.viewPosition = viewPosition;
            good = goodTypes.get(typePosition).getGoodBeans().get(listPosition);
        }

        /**
         * The click reports an add only while the good is unselected, the same guard as
         * onSelectClick but without clearing other selections.
         */
        public void bindAddClick(Button button) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (good.getSelectNum() == 0) { //单选
                        if (countListener != null) {
                            countListener.onGoodAdd(listPosition, viewPosition, typePosition);
                        }
                    }
                }

            });
        }


    }
}
