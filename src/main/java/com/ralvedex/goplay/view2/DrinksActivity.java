/*
 * Drives a drink-ordering screen where the user fills a cart from categorized goods and then
 * places or hands off an order. The presenter's drink list arrives in getDrinkSuccess, which fills
 * both the category column and the pinned-header goods list, then replays any goods carried in
 * from the launching screen. Every add or remove, whether from a list row or the cart dialog, goes
 * through addGoodToCart or removeGoodFromCart. These keep cartCount, both adapters' counts and the
 * running totals totalPrice and realPayTotal in step, then recompute the order buttons. On a
 * place-order tap, collectSelectedGoods snapshots the selection and submitOrder either posts
 * EventBus events for bar clubs or fills a PlaceOrderIntent or GivingOrderIntent, depending on
 * club and order type.
 */
package com.ralvedex.goplay.view2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter.DrinksAdapter;
import com.ralvedex.goplay.adapter.DrinksMealGoodAdapter;
import com.ralvedex.goplay.adapter2.GoodAdapter;
import com.ralvedex.goplay.adapter2.GoodTypeAdapter;
import com.ralvedex.goplay.bean2.others.CarryGoodBean;
import com.ralvedex.goplay.bean2.others.DiscountEvent;
import com.ralvedex.goplay.bean2.others.DrinkSelectEvent;
import com.ralvedex.goplay.bean2.others.RoomIntentBean;
import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.GoodImageBean;
import com.ralvedex.goplay.bean2.response.GoodInfoBean;
import com.ralvedex.goplay.bean2.response.GoodTypeBean;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.customer.Banner;
import com.ralvedex.goplay.customer.pinnedheadlistview.PinnedHeaderListView;
import com.ralvedex.goplay.dialog.BottomContentDialog;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.GoodType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.presenter3.DrinkListPresenter;
import com.ralvedex.goplay.presenter3.GoodDetailPresenter;
import com.ralvedex.goplay.mvp.view.DrinkView;
import com.ralvedex.goplay.mvp.view.GoodDetailView;
import com.ralvedex.goplay.intent2.DrinksIntent;
import com.ralvedex.goplay.intent2.GivingOrderIntent;
import com.ralvedex.goplay.intent2.PlaceOrderIntent;
import com.ralvedex.goplay.utils2.DensityUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.QuantityUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements DrinkView and GoodDetailView, so the list and detail presenters report results and
 * read request parameters (club id, club type, order type, room id) through this activity.
 */
public class DrinksActivity extends BaseLoadingActivity implements View.OnClickListener, DrinkView, GoodDetailView {

    private static final String TAG = "DrinksActivity";

    private AllHeightListView mealListView;
    private DrinksMealGoodAdapter mealAdapter;
    private ListView goodTypeListView;
    private PinnedHeaderListView goodListView;
    private View cartDialogView;

    private DrinksIntent drinksIntent;

    private LinearLayout infoLayout;
    private RelativeLayout cartLayout;

    private DrinkListPresenter goodPresenter;

    private GoodTypeAdapter goodTypeAdapter;
    private GoodAdapter goodAdapter;
    private DrinksAdapter cartAdapter;

    private LinearLayout clearLayout;

    /**
     * Number of units in the cart across all goods, not distinct goods: two of one drink count as
     * 2. It is raised once per add and lowered once per remove.
     */
    private int cartCount;
    private TextView cartCountText;

    /**
     * Rebuilt from scratch by collectSelectedGoods on every place-order or cart tap. For KTV
     * orders without a forced meal, submitOrder also inserts the room entry at index 0.
     */
    private ArrayList<GoodBean> selectedGoods = new ArrayList<>();
    private Button placeOrderButton;

    private Dialog cartDialog;
    private WindowManager.LayoutParams cartDialogParams;
    private LinearLayout dialogInfoLayout;
    private LinearLayout detailsLayout;
    private TextView dialogTipsText;
    private TextView tipsText;

    /**
     * Running payable amount, where sale goods count at price times saleRate. It is kept unrounded
     * here and rounded up to cents only when handed to the next screen.
     */
    private String realPayTotal = "0";
    private PlaceOrderIntent placeOrderIntent;
    private DiscountEvent discountEvent;
    private DrinkSelectEvent drinkSelectEvent;

    private LinearLayout emptyListLayout;
    private OrderType orderType;
    private Button dialogPlaceOrderButton;
    private TextView dialogTotalPriceText;

    private BottomContentDialog goodDetailDialog;
    private View goodDetailView;
    private ImageView closeImageView;
    private Banner banner;
    private RelativeLayout goodDetailsLayout;
    private TextView goodNameText;
    private TextView goodPriceText;
    private TextView goodDescText;
    private LinearLayout setMealLayout;

    private RelativeLayout picsLayout;
    private LinearLayout priceLayout;
    private TextView costPriceText;
    private TextView specialPriceText;
    /**
     * Filled only for KTV clubs without a forced meal, in getDrinkSuccess. submitOrder reads it
     * when it prices the room line.
     */
    private String roomPrice;
    /**
     * Multiplier string from the drink-list response. It must be set before any add or remove,
     * because addPrice and subtractPrice multiply sale prices by it.
     */
    private String saleRate;
    private boolean needMinConsume;
    private String minConsumeAmount;
    /**
     * Opens the detail dialog for a tapped good. The detail presenter is built on the first tap
     * and reused after that, and its result comes back through goodDetailSuccess.
     */
    private GoodAdapter.OnGoodClickListener goodDetailListener = new GoodAdapter.OnGoodClickListener() {

        private GoodDetailPresenter presenter;

        @Override
        public void onGoodClick(GoodBean goodBean) {

            if (presenter == null) {
                presenter = new GoodDetailPresenter(DrinksActivity.this, DrinksActivity.this);
            }

            presenter.loadGoodDetail(goodBean.getGoodType().getValue(), goodBean.getGoodId());

        }
    };
    private TextView leftTotalPriceText;
    private ClubType clubType;

    /**
     * Running list-price total. After each add or subtract it is truncated (ROUND_DOWN) to two
     * decimals, and it drives the minimum-consumption check.
     */
    private String totalPrice = "0";

    /**
     * Tapping a category highlights it and scrolls the goods list to that category's stored list
     * position.
     */
    private AdapterView.OnItemClickListener typeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            switch (parent.getId()) {
                case R.id.lv_good_type:

                    goodTypeAdapter.inflateView(position);
                    // The scroll is posted to the main-thread Handler, so setSelection runs after
                    // the current click dispatch and the highlight update have finished.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {

                            goodListView.setSelection(goodTypeAdapter.getItems().get(position).getOnListViewPosition());
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Keeps the category column in step with the pinned list: when scrolling enters a new
     * category, that category is selected and highlighted.
     */
    private PinnedHeaderListView.OnHeaderScrollListener headerScrollListener = new PinnedHeaderListView.OnHeaderScrollListener() {
        @Override
        public void onScrollItem(int groupPosition, int position) {

            goodTypeListView.setSelection(position);
            goodTypeAdapter.inflateView(position);
        }
    };

    /**
     * Count changes from goods-list rows go through the same add and remove paths as the cart
     * dialog, so the counters, adapters and totals never diverge between the two.
     */
    private GoodAdapter.OnCountChangeListener goodCountListener = new GoodAdapter.OnCountChangeListener() {
        @Override
        public void onGoodAdd(int position, int goodPosition, int typePosition) {

            addGoodToCart(position, goodPosition, typePosition);
        }

        @Override
        public void onGoodRemove(int position, int goodPosition, int typePosition) {

            removeGoodFromCart(position, goodPosition, typePosition);
        }
    };

    /**
     * Count changes made inside the cart dialog, routed through the same add and remove paths as
     * the list rows.
     */
    private DrinksAdapter.OnCartChangeListener drinkCountListener = new DrinksAdapter.OnCartChangeListener() {
        @Override
        public void onRemove(int position, int goodPosition, int typePosition) {

            removeGoodFromCart(position, goodPosition, typePosition);
        }

        @Override
        public void onAdd(int position, int goodPosition, int typePosition) {

            addGoodToCart(position, goodPosition, typePosition);
        }

        // Closes the cart dialog once the cart adapter reports it has no goods left.
        @Override
        public void onCartEmpty() {

            cartDialog.cancel();
        }
    };

    /**
     * position is the good's index within its category, goodPosition its flat row in the pinned
     * list (header rows included), and typePosition the category index. getChildAt takes an index
     * relative to the first visible row: with first visible row 5 and goodPosition 8, child 3 is
     * passed. The order is counter, then adapters, then price.
     */
    private void addGoodToCart(int position, int goodPosition, int typePosition) {

        ensureLoadingView();

        goodTypeAdapter.addTypeCount(goodTypeListView.getChildAt(typePosition - goodTypeListView.getFirstVisiblePosition()), goodTypeListView.getFirstVisiblePosition(), typePosition);
        View view = goodListView.getChildAt(goodPosition - goodListView.getFirstVisiblePosition());
        goodAdapter.addGoodCount(view, goodListView.getFirstVisiblePosition(), position, goodPosition, typePosition);

        addPrice(position, typePosition);
    }

    /**
     * Raises cartCount by one, shows the badge, mirrors the count into the dialog's badge, and
     * sets the label of both order buttons.
     */
    private void ensureLoadingView() {

        cartCountText.setVisibility(View.VISIBLE);

        cartCount += 1;

        cartCountText.setText(cartCount + "");

        dialogCartCountText.setText(cartCount + "");

        placeOrderButton.setText("继续");
        dialogPlaceOrderButton.setText("继续");
    }

    /**
     * Mirror of addGoodToCart. It lowers the counter first, then the category and good counts
     * (using the same visible-row offset), and then subtracts the price.
     */
    private void removeGoodFromCart(int position, int goodPosition, int typePosition) {

        decrementCartCount();

        goodTypeAdapter.removeTypeCount(goodTypeListView.getChildAt(typePosition - goodTypeListView.getFirstVisiblePosition()), goodTypeListView.getFirstVisiblePosition(), typePosition);

        goodAdapter.removeGoodCount(goodListView.getChildAt(goodPosition - goodListView.getFirstVisiblePosition()), goodListView.getFirstVisiblePosition(), position, goodPosition, typePosition);

        subtractPrice(position, typePosition);
    }

    /**
     * When the count reaches zero, this hides the badge and the main order button. subtractPrice
     * then calls updatePlaceOrderButtons, which decides the final visibility of both buttons.
     */
    private void decrementCartCount() {
        cartCount -= 1;

        if (cartCount == 0) {

            cartCountText.setVisibility(View.GONE);

            placeOrderButton.setVisibility(View.GONE);
        }

        if (orderType.isZeroOrder()) {

            placeOrderButton.setText("继续");
            dialogPlaceOrderButton.setText("继续");
        }

        cartCountText.setText(cartCount + "");

        dialogCartCountText.setText(cartCount + "");
    }


    private TextView dialogCartCountText;

    /**
     * Looks up the good by category and in-category index. Special goods and normal packages are
     * priced by specialPrice; all other goods by goodPrice. totalPrice always loses the full
     * price, but realPayTotal loses price times saleRate for sale goods. For example, a 30.00 sale
     * good at rate 0.85 takes 30.00 off totalPrice and 25.5000 off realPayTotal.
     */
    private String subtractPrice(int position, int typePosition) {

        GoodBean good = goodTypeAdapter.getItems().get(typePosition).getGoodBeans().get(position);

        if (good.getGoodType().checkSpecialGood() || good.getGoodType().checkNormalPackage()) {

            totalPrice = new BigDecimal(totalPrice).subtract(new BigDecimal(good.getSpecialPrice())).setScale(2, BigDecimal.ROUND_DOWN).toString();
            if (good.isSale()) {
                realPayTotal = new BigDecimal(realPayTotal).subtract(new BigDecimal(good.getSpecialPrice())
                        .multiply(new BigDecimal(saleRate))).toString();
            } else {
                realPayTotal = new BigDecimal(realPayTotal).subtract(new BigDecimal(good.getSpecialPrice())).toString();
            }
        } else {

            totalPrice = new BigDecimal(totalPrice).subtract(new BigDecimal(good.getGoodPrice())).setScale(2, BigDecimal.ROUND_DOWN).toString();
            if (good.isSale()) {
                realPayTotal = new BigDecimal(realPayTotal).subtract(new BigDecimal(good.getGoodPrice())
                        .multiply(new BigDecimal(saleRate))).toString();
            } else {
                realPayTotal = new BigDecimal(realPayTotal).subtract(new BigDecimal(good.getGoodPrice())).toString();
            }
        }

        if (good.isSale()) {
            leftTotalPriceText.setText("¥" + totalPrice);
            dialogTotalPriceText.setText("¥" + totalPrice);
        } else {
            leftTotalPriceText.setText("¥" + totalPrice);
            dialogTotalPriceText.setText("¥" + totalPrice);
        }

        updatePlaceOrderButtons();
        return totalPrice;
    }

    /**
     * Same price selection as subtractPrice, but adding. For example, with totalPrice "0", a
     * normal good at 28.5 makes it 28.50. If that good is on sale at rate 0.9, realPayTotal grows
     * by 25.65.
     */
    private String addPrice(int position, int typePosition) {


        GoodBean good = goodTypeAdapter.getItems().get(typePosition).getGoodBeans().get(position);

        if (good.getGoodType().checkSpecialGood() || good.getGoodType().checkNormalPackage()) {

            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(good.getSpecialPrice())).setScale(2, BigDecimal.ROUND_DOWN).toString();

            if (good.isSale()) {
                realPayTotal = new BigDecimal(realPayTotal).add(new BigDecimal(good.getSpecialPrice())
                        .multiply(new BigDecimal(saleRate))).toString();
            } else {
                realPayTotal = new BigDecimal(realPayTotal).add(new BigDecimal(good.getSpecialPrice())).toString();
            }
        } else {

            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(good.getGoodPrice())).setScale(2, BigDecimal.ROUND_DOWN).toString();
            if (good.isSale()) {
                realPayTotal = new BigDecimal(realPayTotal).add(new BigDecimal(good.getGoodPrice())
                        .multiply(new BigDecimal(saleRate))).toString();
            } else {
                realPayTotal = new BigDecimal(realPayTotal).add(new BigDecimal(good.getGoodPrice())).toString();
            }
        }

        if (good.isSale()) {
            leftTotalPriceText.setText("¥" + totalPrice);
            dialogTotalPriceText.setText("¥" + totalPrice);
        } else {
            leftTotalPriceText.setText("¥" + totalPrice);
            dialogTotalPriceText.setText("¥" + totalPrice);
        }

        updatePlaceOrderButtons();
        return totalPrice;
    }

    /**
     * Recomputes visibility of both order buttons and the minimum-consumption tips. A zero order
     * always shows the buttons. With a minimum, the buttons appear only once totalPrice reaches
     * it. Otherwise the buttons are shown, except for a gift order with an empty cart.
     */
    private void updatePlaceOrderButtons() {

        if (orderType.isZeroOrder()) {

            placeOrderButton.setVisibility(View.VISIBLE);
            dialogPlaceOrderButton.setVisibility(View.VISIBLE);
        } else {
            if (needMinConsume) {


                // compareTo returns 1 only when the minimum is strictly greater than the total, so
                // a total equal to the minimum already allows ordering.
                if (new BigDecimal(minConsumeAmount).compareTo(new BigDecimal(totalPrice)) == 1) {
                    tipsText.setVisibility(View.VISIBLE);
                    dialogTipsText.setVisibility(View.VISIBLE);
                    placeOrderButton.setVisibility(View.GONE);
                    dialogPlaceOrderButton.setVisibility(View.GONE);


                    // The shortfall is truncated to cents. For example, minimum 500 and total
                    // 320.50 put 179.50 in both tips.
                    String text = "还差¥" + new BigDecimal(minConsumeAmount).subtract(new BigDecimal(totalPrice)).setScale(2, BigDecimal.ROUND_DOWN).toString() + "起订";
                    tipsText.setText(text);
                    dialogTipsText.setText(text);
                } else {
                    tipsText.setVisibility(View.GONE);
                    dialogTipsText.setVisibility(View.GONE);
                    placeOrderButton.setVisibility(View.VISIBLE);
                    dialogPlaceOrderButton.setVisibility(View.VISIBLE);
                }

            } else {
                if (orderType.isGiveOrder() && cartCount == 0) {

                    placeOrderButton.setVisibility(View.GONE);
                    dialogPlaceOrderButton.setVisibility(View.GONE);
                } else {

                    placeOrderButton.setVisibility(View.VISIBLE);
                    dialogPlaceOrderButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drinks);
    }

    /**
     * The cart dialog's layout is inflated here without a parent, so its child views can be bound
     * up front even though the Dialog itself is built later, in initCartDialog.
     */
    @Override
    protected void initLoadingViews() {
        goodTypeListView = (ListView) findViewById(R.id.lv_good_type);
        goodListView = (PinnedHeaderListView) findViewById(R.id.phlv_good_lists);
        cartLayout = (RelativeLayout) findViewById(R.id.rl_cart);
        cartCountText = (TextView) findViewById(R.id.tv_cart_good_num);
        cartDialogView = View.inflate(this, R.layout.layout_cart_manage, null);
        clearLayout = (LinearLayout) cartDialogView.findViewById(R.id.ll_clear);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        dialogCartCountText = (TextView) cartDialogView.findViewById(R.id.tv_dialog_cart_good_num);
        dialogGoodList = (AllHeightListView) cartDialogView.findViewById(R.id.lv_shopcart_goods);
        leftTotalPriceText = (TextView) findViewById(R.id.tv_total_price_left);
        dialogTotalPriceText = (TextView) cartDialogView.findViewById(R.id.tv_dialog_total_price);
        placeOrderButton = (Button) findViewById(R.id.btn_place_order);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        dialogInfoLayout = (LinearLayout) cartDialogView.findViewById(R.id.ll_dialog_info);
        dialogTipsText = (TextView) cartDialogView.findViewById(R.id.tv_dialog_tips);
        dialogPlaceOrderButton = (Button) cartDialogView.findViewById(R.id.btn_dialog_place_order);
        detailsLayout = (LinearLayout) cartDialogView.findViewById(R.id.ll_shopCart_details);
        emptyListLayout = (LinearLayout) findViewById(R.id.ll_empty_list);
    }

    /**
     * Order type, club type and the minimum-consumption settings are read before loadDrinks is
     * called, because the price and button logic depends on them.
     */
    @Override
    protected void initLoadingData() {
        setTitle("酒水超市");
        // 界面跳转数据传递中心
        drinksIntent = new DrinksIntent();
        orderType = drinksIntent.getOrderType(this);
        clubType = drinksIntent.getClubType(this);
        needMinConsume = drinksIntent.getHasMiniConsume(this);
        minConsumeAmount = drinksIntent.getMiniConsume(this);

        // presenter
        goodPresenter = new DrinkListPresenter(this, this);

        goodTypeAdapter = new GoodTypeAdapter(this);
        placeOrderButton.setOnClickListener(this);
        dialogInfoLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        dialogPlaceOrderButton.setOnClickListener(this);

        // 列表没有一开始就填充数据，而是收到服务器的数据之后才填充
        goodTypeListView.setAdapter(goodTypeAdapter);
        goodTypeListView.setOnItemClickListener(typeItemClickListener);


        // The goods adapter gets the count and detail listeners, the cart layout, and the window's
        // decor view as its container.
        goodAdapter = new GoodAdapter(this, goodCountListener, goodDetailListener);
        goodAdapter.setCartView(cartLayout);
        goodAdapter.setAnimContainer((ViewGroup) getWindow().getDecorView());
        goodListView.setAdapter(goodAdapter);
        goodListView.setScrollItemListener(headerScrollListener);

        // Results arrive asynchronously in getDrinkSuccess, which fills both lists.
        goodPresenter.loadDrinks();


        placeOrderIntent = new PlaceOrderIntent();

        // A zero order can be submitted with an empty cart (submitOrder then uses
        // setZeroOrderData), so its buttons are shown before anything is picked.
        if (orderType.isZeroOrder()) {
            updatePlaceOrderButtons();
        }

        // For every club type except BKTV, the main order button is shown from the start.
        if (!drinksIntent.getClubType(this).isBktv()) {

            placeOrderButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only the "Goods/goods" request is retried, through the list presenter; any other schedule is
     * ignored.
     */
    @Override
    public void retry(String schedule) {
        switch (schedule) {

            case "Goods/goods":

                goodPresenter.onRetry();
                break;
            default:
                break;
        }
    }

    @Override
    public String getNightClubId() {
        return drinksIntent.getNightclubId(this);
    }

    /**
     * The bottom dialog is created once and reused. Its content view is rebuilt for each detail,
     * with 24 dp side padding and 60 dp top and bottom padding.
     */
    @Override
    public void goodDetailSuccess(GoodInfoBean goodDetail) {

        if (goodDetailDialog == null) {

            goodDetailDialog = new BottomContentDialog(this);
            goodDetailDialog.setCanceledOnTouchOutside(true);
        }

        goodDetailDialog.setContentWithPadding(createGoodDetailView(goodDetail), DensityUtils.dip2px(mContext, 24.0F), DensityUtils.dip2px(mContext, 60.0F), DensityUtils.dip2px(mContext, 24.0F), DensityUtils.dip2px(mContext, 60.0F));

        goodDetailDialog.show();
    }

    @Override
    public String getNightClubType() {
        return clubType.toString();
    }

    /**
     * Reads the order type from the intent again instead of using the cached orderType field.
     */
    @Override
    public String getOrderType() {
        return drinksIntent.getOrderType(this).toString();
    }

    @Override
    public String getRoomId() {
        return drinksIntent.getRoomIntentBean(this).getRoomId();
    }

    /**
     * saleRate is stored first, because restoreCarriedGoods below runs addPrice, which multiplies
     * by it.
     */
    @Override
    public void getDrinkSuccess(String saleRate, List<GoodTypeBean> goodTypeBeen) {
        // ktv
        this.saleRate = saleRate;

        if (drinksIntent.getClubType(this).isKtv() && !drinksIntent.getHasForceMeal(this)) {
            roomPrice = drinksIntent.getRoomIntentBean(this).getPrice();
        }

        // Both adapters receive the same category list, so the type column and the pinned goods
        // list index the same categories.
        goodTypeAdapter.setItems(goodTypeBeen);
        goodAdapter.setItems(goodTypeBeen);

        if (EmptyUtils.isEmptyList(goodTypeBeen)) {
            emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            emptyListLayout.setVisibility(View.GONE);

            // Only a non-empty list selects the first category and restores the carried cart.
            goodTypeListView.setSelection(0);

            restoreCarriedGoods();
        }
    }

    /**
     * Walks the categories in order and gives each header and each good a flat list position. For
     * example, if category 0 holds 2 goods and category 1 holds 3, the headers get 0 and 3 and the
     * goods get 1, 2 and 4, 5, 6. Each good whose type value and id match a carried good is then
     * added selecNum times.
     */
    private void restoreCarriedGoods() {
        // 获取购物车
        ArrayList<CarryGoodBean> carryGoodBeans = drinksIntent.getCarryGoods(this);

        if (EmptyUtils.isEmptyList(carryGoodBeans)) {
            return;
        }

        // 获取已加载的已分类商品
        List<GoodTypeBean> typeBeans = goodTypeAdapter.getItems();
        if (EmptyUtils.isEmptyList(typeBeans)) {
            return;
        }

        // Starts at -1 so the first category header lands on position 0.
        int listPosition = -1;
        for (int i = 0; i < typeBeans.size(); i++) {
            listPosition += 1;
            GoodTypeBean goodTypeBean = typeBeans.get(i);
            goodTypeBean.setOnViewPosition(listPosition);
            List<GoodBean> goodBeans = goodTypeBean.getGoodBeans();

            if (goodBeans != null) {
                for (int j = 0; j < goodBeans.size(); j++) {
                    listPosition += 1;
                    GoodBean goodBean = goodBeans.get(j);
                    goodBean.setOnViewPosition(listPosition);
                    if (!EmptyUtils.isEmptyList(carryGoodBeans)) {
                        for (CarryGoodBean bean : carryGoodBeans) {

                            if (bean.getGoodType().getValue().equals(goodBean.getGoodType().getValue()) && bean.getGoodId().equals(goodBean.getGoodId())) {
                                // Replaying one addGoodToCart per unit updates counters, adapter
                                // counts and both totals exactly as manual taps would.
                                for (int k = 0; k < bean.getSelecNum(); k++) {

                                    addGoodToCart(j, listPosition, i);

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears selectedGoods, then copies every good with a nonzero selection into a new GoodBean.
     * The copy's goodsnum and selectNum are both set to the selected count.
     */
    private void collectSelectedGoods() {
        selectedGoods.clear();
        for (GoodTypeBean goodTypeBean : goodTypeAdapter.getItems()) {

            List<GoodBean> goodBeans = goodTypeBean.getGoodBeans();

            for (int i = 0; i < goodBeans.size(); i++) {

                GoodBean good = goodBeans.get(i);

                if (good.getSelectNum() != 0) {
                    GoodBean goodBean = new GoodBean();
                    goodBean.setGoodsid(good.getGoodId());
                    goodBean.setGoodsname(good.getGoodName());
                    goodBean.setGoodstypeid(good.getGoodstypeid());
                    goodBean.setGoodsunit("" + good.getGoodUnit());
                    goodBean.setIssale(good.getIssale());
                    goodBean.setIsdefault(good.getIsdefault());
                    goodBean.setGoodType(good.getGoodType());
                    goodBean.setGoodsprice(good.getGoodPrice());
                    goodBean.setSpecialprice(good.getSpecialPrice());
                    goodBean.setGoodsnum(good.getSelectNum());
                    goodBean.setSelectNum(good.getSelectNum());
                    goodBean.setGoodsdesc(good.getGoodsdesc());
                    goodBean.setGoodsunit("" + good.getGoodUnit());

                    selectedGoods.add(goodBean);
                }
            }
        }
    }


    /**
     * The pay amount passed on is realPayTotal rounded up to cents, while totalPrice is passed as
     * kept (already truncated).
     */
    private void submitOrder() {

        // A gift goes on to the gift form, where the friend, the room and the time are chosen.
        if (orderType.isGiveOrder()) {
            new GivingOrderIntent().setOrderData(selectedGoods, getNightClubId(), clubType, totalPrice,
                    new BigDecimal(realPayTotal).setScale(2, BigDecimal.ROUND_UP).toString())
                    .setBusinessHours(drinksIntent.getStart(this), drinksIntent.getEnd(this))
                    .launch(getApplicationContext());
            return;
        }

        // For bar clubs, only an ORDER posts the totals as a DiscountEvent and closes this screen;
        // any other order type does nothing here.
        if (clubType.isBar() || clubType.isBar9()) {


            if (discountEvent == null) {

                discountEvent = new DiscountEvent();
            }

            discountEvent.setTotalPrice(totalPrice);
            discountEvent.setRealPay(new BigDecimal(realPayTotal).setScale(2, BigDecimal.ROUND_UP).toString());

            switch (orderType) {

                case ORDER:
                    EventBus.getDefault().post(discountEvent);
                    finish();
                    break;

                default:
                    break;
            }

        } else {
            // Business hours and today's date from the launching intent go to the order screen in
            // every non-bar case.
            placeOrderIntent.setDateRange(drinksIntent.getStart(this), drinksIntent.getEnd(this), drinksIntent.getToday(this));

            switch (orderType) {

                case ORDER:

                    // 判断是否是ktv
                    if (drinksIntent.getClubType(this).isKtv()) {

                        placeOrderIntent.setHasForceMeal(drinksIntent.getHasForceMeal(this));

                        if (drinksIntent.getHasForceMeal(this)) {
                            // The pay amount is rounded up to cents. For example, 32.305 becomes
                            // 32.31.
                            placeOrderIntent.setOrderData(selectedGoods, getNightClubId(), clubType, drinksIntent.getRoomIntentBean(this), totalPrice, new BigDecimal(realPayTotal).setScale(2, BigDecimal.ROUND_UP).toString());
                        } else {
                            // For KTV without a forced meal, the room is prepended as a normal
                            // good with quantity 1. Its price is added to the total, and roomPrice
                            // times saleRate to the pay amount. For example, total 100, room 200,
                            // rate 0.8 and realPayTotal 90 give "300" and 250.00.
                            RoomIntentBean roomIntentBean = drinksIntent.getRoomIntentBean(this);
                            GoodBean roomGoodBean = new GoodBean();
                            roomGoodBean.setGoodsid(roomIntentBean.getRoomId());
                            roomGoodBean.setGoodsnum(1);
                            roomGoodBean.setGoodsname(roomIntentBean.getRoomName());
                            roomGoodBean.setGoodsprice(roomIntentBean.getPrice());
                            roomGoodBean.setGoodType(GoodType.NORMAL_GOOD);
                            roomGoodBean.setGoodsunit("13");
                            selectedGoods.add(0, roomGoodBean);

                            placeOrderIntent.setOrderData(selectedGoods, getNightClubId(), clubType, roomIntentBean, new BigDecimal(totalPrice).add(new BigDecimal(roomGoodBean.getGoodPrice())).toString(), new BigDecimal(realPayTotal).add(new BigDecimal(roomPrice).multiply(new BigDecimal(saleRate))).setScale(2, BigDecimal.ROUND_UP).toString());
                        }
                    } else {
                        placeOrderIntent.setOrderData(selectedGoods, getNightClubId(), clubType, drinksIntent.getRoomIntentBean(this), totalPrice, new BigDecimal(realPayTotal).setScale(2, BigDecimal.ROUND_UP).toString());
                    }

                    placeOrderIntent.start(getApplicationContext());
                    break;

                case ADD_ORDER:

                    // For an added order, both amounts are totalPrice plus the room price and
                    // differ only in rounding: truncated to cents for the first, rounded up for
                    // the second.
                    placeOrderIntent.setAddOrderData(selectedGoods, getNightClubId(), clubType, drinksIntent.getRoomIntentBean(this), new BigDecimal(totalPrice).add(new BigDecimal(drinksIntent.getRoomIntentBean(this).getPrice())).setScale(2, BigDecimal.ROUND_DOWN).toString(), new BigDecimal(totalPrice).add(new BigDecimal(drinksIntent.getRoomIntentBean(this).getPrice())).setScale(2, BigDecimal.ROUND_UP).toString());
                    placeOrderIntent.start(getApplicationContext());
                    break;

                case ZERO_ORDER:

                    // An empty zero order passes only the club and room data; otherwise the
                    // selected goods are sent like a normal order.
                    if (EmptyUtils.isEmptyList(selectedGoods)) {
                        placeOrderIntent.setZeroOrderData(getNightClubId(), clubType, drinksIntent.getRoomIntentBean(this));
                    } else {
                        placeOrderIntent.setOrderData(selectedGoods, getNightClubId(), clubType, drinksIntent.getRoomIntentBean(this), totalPrice, new BigDecimal(realPayTotal).setScale(2, BigDecimal.ROUND_UP).toString());
                    }

                    placeOrderIntent.start(getApplicationContext());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Both order buttons share one path. The selection is collected first, then bar clubs post the
     * selection (only for ORDER) and submit directly, while other clubs must pass
     * isSelectionValid.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_place_order:

            case R.id.btn_dialog_place_order:

                collectSelectedGoods();

                if (clubType.isBar() || clubType.isBar9()) {

                    if (drinkSelectEvent == null) {
                        drinkSelectEvent = new DrinkSelectEvent();
                    }

                    drinkSelectEvent.setGoodBeans(selectedGoods);

                    if (orderType.isOrder()) {
                        EventBus.getDefault().post(drinkSelectEvent);
                    }

                    submitOrder();
                } else {

                    if (isSelectionValid()) {
                        submitOrder();
                    } else {

                        ToastUtils.showLongToast("请选择一项必选/开机套餐");
                    }
                }

                break;

            case R.id.ll_info:

            case R.id.ll_dialog_info:

                // Tapping either info strip toggles the cart dialog, but only when at least one
                // good is selected.
                collectSelectedGoods();

                if (!EmptyUtils.isEmptyList(selectedGoods)) {

                    initCartDialog();

                    if (cartDialog.isShowing()) {

                        cartDialog.dismiss();
                    } else {
                        showCartDialog();
                    }
                }

                break;

            case R.id.ll_clear:

                cartAdapter.clearCart();
                break;

            default:
                break;
        }

    }

    /**
     * Only KTV and BKTV clubs with a forced meal restrict ordering. The cart must be non-empty,
     * and its first entry must be a boot or force package. Since collectSelectedGoods walks
     * categories in order, that entry comes from the earliest category with a selection.
     */
    private boolean isSelectionValid() {
        if (clubType.isKtv() || clubType.isBktv()) {

            if (drinksIntent.getHasForceMeal(this)) {

                if (EmptyUtils.isEmptyList(selectedGoods)) {

                    return false;
                } else {

                    // 只检查第一个已选商品
                    Iterator<GoodBean> iterator = selectedGoods.iterator();
                    if (iterator.hasNext()) {
                        GoodBean entry = iterator.next();
                        return entry.getGoodType().checkBootPackage() || entry.getGoodType().checkForcePackage();
                    }

                    return true;
                }
            } else {

                return true;
            }
        } else {

            return true;
        }
    }

    private AllHeightListView dialogGoodList;

    /**
     * Builds the cart Dialog once, around the view inflated in initLoadingViews. Its window spans
     * the full width at x 0 with y set to the screen height, and later calls reuse it.
     */
    private void initCartDialog() {

        if (cartDialog == null) {

            cartDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            cartDialog.setContentView(cartDialogView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = cartDialog.getWindow(); // 得到对话框的窗口
            window.setWindowAnimations(R.style.main_menu_animstyle); // 设置窗口弹出动画
            cartDialogParams = window.getAttributes();


            cartDialogParams.x = 0;
            cartDialogParams.y = ScreenUtils.getScreenHeight((Context) DrinksActivity.this);
            cartDialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            cartDialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

            cartDialog.onWindowAttributesChanged(cartDialogParams);

        }
    }

    /**
     * The cart adapter is created on first open. Its items are reloaded from the category list and
     * its height recalculated before each show, so the dialog reflects the latest counts.
     */
    private void showCartDialog() {

        if (cartAdapter == null) {
            cartAdapter = new DrinksAdapter(this, drinkCountListener, dialogGoodList, detailsLayout);
            dialogGoodList.setAdapter(cartAdapter);
        }

        cartAdapter.setItems(goodTypeAdapter.getItems());

        cartAdapter.updateListHeight();

        cartDialog.show();
    }

    /**
     * 商品详情弹出框View
     */
    private View createGoodDetailView(GoodInfoBean goodInfoBean) {
        // A fresh view is inflated on every call, and the view fields below are rebound to it, so
        // they always point at the latest detail dialog.
        goodDetailView = View.inflate(mContext, R.layout.layout_drink_shop_detail, null);
        // Content width is the screen width minus 48 dp, matching the 24 dp side padding set in
        // goodDetailSuccess.
        int width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 48.0F);
        RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Picture area height is three quarters of the width; for example, a 1000 px width gives
        // 750 px.
        LinearLayout.LayoutParams picsParams = new LinearLayout.LayoutParams(width, (int) (width / 4.0f * 3));

        picsLayout = (RelativeLayout) goodDetailView.findViewById(R.id.rl_pics);
        goodDetailsLayout = (RelativeLayout) goodDetailView.findViewById(R.id.rl_good_details);

        picsLayout.setLayoutParams(picsParams);
        goodDetailsLayout.setLayoutParams(detailParams);


        // 图片轮播
        banner = (Banner) goodDetailView.findViewById(R.id.banner);
        // 关闭
        closeImageView = (ImageView) goodDetailView.findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goodDetailDialog.dismiss();

            }
        });
        // 商品名称
        goodNameText = (TextView) goodDetailView.findViewById(R.id.tv_good_name);

        goodPriceText = (TextView) goodDetailView.findViewById(R.id.tv_good_price);

        // 商品简介
        goodDescText = (TextView) goodDetailView.findViewById(R.id.tv_good_desc);

        setMealLayout = (LinearLayout) goodDetailView.findViewById(R.id.ll_set_meal);

        mealListView = (AllHeightListView) goodDetailView.findViewById(R.id.ahlv_goodlist);

        priceLayout = (LinearLayout) goodDetailView.findViewById(R.id.ll_price);
        costPriceText = (TextView) goodDetailView.findViewById(R.id.tv_good_cost_price);
        specialPriceText = (TextView) goodDetailView.findViewById(R.id.tv_good_special_price);

        goodNameText.setText(goodInfoBean.getGoodsname());

        mealAdapter = new DrinksMealGoodAdapter(mActivity);
        mealListView.setAdapter(mealAdapter);


        List<GoodImageBean> imageList = goodInfoBean.getGoodsimagelist();
        List<String> images = new ArrayList<>();
        images.clear();
        // Only the large image URL of each image entry is handed to the banner.
        for (GoodImageBean item : imageList) {
            images.add(item.getBigimageurl());
        }

        banner.setImages(images);

        mealAdapter.setItems(goodInfoBean.getGoodslist());

        // The set-meal section is shown only when the detail carries a non-empty goods list.
        if (goodInfoBean.getGoodslist() != null && !goodInfoBean.getGoodslist().isEmpty()) {
            setMealLayout.setVisibility(View.VISIBLE);
        } else {
            setMealLayout.setVisibility(View.GONE);
        }

        String unitString = "/" + QuantityUtils.getUnitName(goodInfoBean.getGoodsunit());

        // Types "0", "5" and "3" show the single price line. Types "1" and "2" show the two-price
        // block instead, and any other value leaves visibility unchanged.
        switch (goodInfoBean.getGoodsType()) {

            case "0":

            case "5":

                mealAdapter.setItems(goodInfoBean.getGoodslist());
                goodPriceText.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                break;

            case "1":

            case "2":
                priceLayout.setVisibility(View.VISIBLE);
                goodPriceText.setVisibility(View.GONE);
                // costPriceText receives specialprice and specialPriceText receives goodsprice,
                // each followed by the unit suffix.
                costPriceText.setText("特价:¥" + goodInfoBean.getSpecialprice() + unitString);
                specialPriceText.setText("原价:¥" + goodInfoBean.getGoodsprice() + unitString);
                break;

            case "3":
                goodPriceText.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);

                break;

            default:
                break;
        }
        // Runs for every type after the switch, so the single price line is always filled even
        // when it is hidden.
        goodPriceText.setText("¥" + goodInfoBean.getGoodsprice() + unitString);
        goodDescText.setText(goodInfoBean.getGoodsdescribe());

        return goodDetailView;
    }
}
