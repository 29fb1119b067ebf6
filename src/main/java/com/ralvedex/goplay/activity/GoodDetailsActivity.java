/*
 * Shows one goods item's details. initData builds a GoodDetailsRequestEntity from either a
 * Specialist or a GoodListBean intent extra, and every onResume shows a loading state and asks
 * GoodsInfoHelper for the item. The response comes back through taskSuccessEntity, which hides the
 * loading state and, on success, hands the item to bindGoodInfo. bindGoodInfo loads the banner
 * images and, by the item's type string, fills the single goodsView inflated in findViews and
 * re-adds it to contentLayout. The book button is shown only when a Specialist was passed, and it
 * stays disabled until an item has been bound.
 */
package com.ralvedex.goplay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.GoodsInfoHelper;
import com.ralvedex.goplay.adapter.ComboGoodsAdapter;
import com.ralvedex.goplay.bean.GoodInfoBean;
import com.ralvedex.goplay.bean.GoodListBean;
import com.ralvedex.goplay.bean.Specialist;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.request.GoodDetailsRequestEntity;
import com.ralvedex.goplay.bean.response.GoodDetailsResponseEntity;
import com.ralvedex.goplay.bean2.response.GoodImageBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.customer.Banner;
import com.ralvedex.goplay.customer.BiasTextView;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**商品详情
 *
 */
public class GoodDetailsActivity extends BaseActivity {

    private GoodListBean goodListBean;
    /**
     * Last item bound by bindGoodInfo; nightclubType is taken from the same item at the same time.
     */
    private GoodInfoBean goodInfo;
    private RelativeLayout parentLayout;
    private LinearLayout.LayoutParams layoutParams;
    private Banner banner;
    private Button bookButton;
    private LinearLayout contentLayout;
    /**
     * Detail panel inflated once in findViews and shared by the three fill methods, each of which
     * adds it to contentLayout.
     */
    private View goodsView;
    //这三个根据类型显示不同
    private LinearLayout comboLayout;//组合商品
    private BiasTextView origPriceView;//原价
    private AllHeightListView comboListView;
    private TextView nameView, typeView, priceText,  descriptionView;

    private ComboGoodsAdapter comboAdapter;
    private Specialist specialist;
    private String nightclubType;

    private String nightclubId;

    private GoodDetailsRequestEntity requestEntity;

    private NightclubInfo nightclubInfo;
    /**
     * Reused across loads: loadBanner clears and refills this list rather than creating a new one.
     */
    private List<String> imageUrls = new ArrayList<>();

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_special_details);
    }

    @Override
    protected void findViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        bookButton = (Button) findViewById(R.id.tv_booked);
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);

        banner = (Banner) findViewById(R.id.banner);

        // Inflated with no parent, so it stays detached until a fill method adds it to
        // contentLayout.
        goodsView = View.inflate(context, R.layout.layout_special_goods, null);
        nameView = (TextView) goodsView.findViewById(R.id.tv_name);
        priceText = (TextView) goodsView.findViewById(R.id.tv_price);
        typeView = (TextView) goodsView.findViewById(R.id.tv_type);
        descriptionView = (TextView) goodsView.findViewById(R.id.tv_description);

        //这三个根据类型显示不同
        comboLayout = (LinearLayout) goodsView.findViewById(R.id.ll_combo);//组合商品
        comboListView = (AllHeightListView) goodsView.findViewById(R.id.ahlv_combo);
        origPriceView = (BiasTextView) goodsView.findViewById(R.id.tv_goodsprice);//原价

    }


    @Override
    protected void initData() {

        comboAdapter = new ComboGoodsAdapter(activity);//组合商品适配器

        // Keeps the header at a 394:233 width-to-height ratio of the screen width. For a
        // 1080-pixel-wide screen, 1080 / 394 * 233 is about 638.7, and the int cast truncates it
        // to 638.
        int height = (int) (ScreenUtils.getScreenWidth(context) / 394f * 233f);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        parentLayout.setLayoutParams(layoutParams);


        // This assumes the launching intent carries extras. When no Specialist is passed, the
        // GoodListBean extra must be present, because its getters below are called without a null
        // check.
        specialist = getIntent().getExtras().getParcelable("Specialist");
        goodListBean = getIntent().getExtras().getParcelable("GoodListBean");

        requestEntity = new GoodDetailsRequestEntity();

        if (specialist == null) {//如果没有Specialist信息，则隐藏预定操作
            bookButton.setVisibility(View.GONE);
            requestEntity.goodstype = goodListBean.getGoodType();
            requestEntity.goodsid = goodListBean.getGoodsid();

            nightclubId = goodListBean.nightClubId;
            requestEntity.nightclubid = nightclubId;

        } else {
            // With a Specialist, the request fields come from it and the book button is visible.
            bookButton.setVisibility(View.VISIBLE);
            requestEntity.goodstype = specialist.getGoodstype();
            requestEntity.goodsid = specialist.getGoodsid();
            nightclubId = specialist.getNightclubid();
            requestEntity.nightclubid = nightclubId;
            //等待加载完毕才调用
            bookButton.setEnabled(false);
        }

    }
    @Override
    protected void initViews() {
    }


    @Override
    protected void setListeners() {
        //预定商品
        bookButton.setOnClickListener(clickListener);

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the item again. The loading
        // state is dismissed in taskSuccessEntity.
        showLoading(null, null);
        new GoodsInfoHelper(activity, this).requestGoodInfo(requestEntity.nightclubid, requestEntity.goodstype, requestEntity.goodsid);
    }

    /**
     * Plain goods (type "3"). The price is shown as ¥ plus the raw price string, and the
     * description is indented with leading spaces.
     */
    private void fillGoodsInfo(GoodInfoBean good) {
        tv_title.setText(good.getGoodsname());
        nameView.setText(good.getGoodsname());
        typeView.setText("商品说明");
        priceText.setText("¥" + good.getGoodsprice());
        descriptionView.setText("         " + good.getGoodsdescribe());
        contentLayout.addView(goodsView);

    }
    //特价商品
    private void fillSpecialInfo(GoodInfoBean special) {
        tv_title.setText(special.getGoodsname());
        nameView.setText(special.getGoodsname());
        typeView.setText("商品说明");
        priceText.setText("特价:¥" + special.getSpecialprice());
        origPriceView.setText("原价:¥" + special.getGoodsprice());
        descriptionView.setText("         " + special.getGoodsdescribe());
        contentLayout.addView(goodsView);
    }

    @Override
    public void taskSuccessEntity(String url, BaseResponseEntity entity) {
        super.taskSuccessEntity(url, entity);
        dismissLoading();
        // The cast assumes any successful response reaching here is the details response. On
        // failure nothing is rendered, but the loading state has already been dismissed.
        if (entity.isSuccess()) {
            bindGoodInfo(((GoodDetailsResponseEntity) entity).getGoodsinfo());
        }
    }


    @Override
    public void taskError(String url, String errorInfo) {
        super.taskError(url, errorInfo);
        switch (url) {
        }

    }


    /**
     * 绑定商品 - 详情
     */
    private void bindGoodInfo(GoodInfoBean good) {
        this.goodInfo = good;
        this.nightclubType = good.getNightclubtype();

        // This releases the button that initData disabled. When no Specialist was passed, the
        // button is already GONE.
        bookButton.setEnabled(true);

        // Clearing first is required because onResume reloads the item while goodsView may still
        // be attached from the previous load. Adding a view that already has a parent throws
        // IllegalStateException.
        contentLayout.removeAllViews();
        loadBanner(good);
        // Types "0" and "1" both render as a combo. Any other value loads the banner but leaves
        // contentLayout empty.
        switch (good.getTypetype()) {
            case "0": //套餐
            case "1":
                fillComboInfo(good);
                //组合商品
                if (good.getGoodslist() != null && !good.getGoodslist().isEmpty()) {
                    // The combo list is shown only when the item carries a non-empty goods list.
                    comboLayout.setVisibility(View.VISIBLE);
                    comboAdapter.setItems(good.getGoodslist());
                } else {
                    comboLayout.setVisibility(View.GONE);
                }
                break;


            case "2": //特价
                comboLayout.setVisibility(View.GONE);
                fillSpecialInfo(good);
                break;
            case "3": //商品
                comboLayout.setVisibility(View.GONE);
                fillGoodsInfo(good);
                break;

        }
    }


    /**
     * Combo layout: re-finds the combo views inside goodsView and attaches comboAdapter, whose
     * items bindGoodInfo sets afterwards. The text fields are filled the same way as for plain
     * goods.
     */
    private void fillComboInfo(GoodInfoBean combo) {
        comboLayout = (LinearLayout) goodsView.findViewById(R.id.ll_combo);//组合商品
        comboListView = (AllHeightListView) goodsView.findViewById(R.id.ahlv_combo);
        comboListView.setAdapter(comboAdapter);
        tv_title.setText(combo.getGoodsname());
        nameView.setText(combo.getGoodsname());
        typeView.setText("商品说明");
        priceText.setText("¥" + combo.getGoodsprice());
        descriptionView.setText("         " + combo.getGoodsdescribe());
        contentLayout.addView(goodsView);
    }


    /*加载轮播图*/
    private void loadBanner(GoodInfoBean good) {
        // Collects each image's big URL in order. For a null or empty list, imageUrls ends up
        // empty but is still passed to setImages.
        List<GoodImageBean> images = good.getGoodsimagelist();
        if (EmptyUtils.isEmptyList(images)) {
            imageUrls.clear();
        } else {

            imageUrls.clear();
            for (int i = 0; i < images.size(); i++) {
                imageUrls.add(images.get(i).getBigimageurl());
            }
        }
        banner.setImages(imageUrls, new Banner.ImageLoader() {
            @Override
            public void displayImage(ImageView view, Object path) {
                // Each banner slot is loaded by Glide, with the activity as its lifecycle owner.
                Glide.with(activity)//
                        .load(path)//
                        .into(view);
            }
        });
    }


    /**
     * Creates a NightclubInfo on the first call and returns the same one afterwards.
     */
    private NightclubInfo getNightclubInfo() {
        if (nightclubInfo == null) {
            nightclubInfo = new NightclubInfo();
        }
        return nightclubInfo;
    }

    @Override
    protected void titleClick() {

    }

    @Override
    public void retry(String url, Object params) {

    }
}
