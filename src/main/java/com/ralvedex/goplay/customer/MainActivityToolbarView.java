/*
 * Main-screen toolbar that switches between home, baby and mine layouts by toggling child
 * visibility and forwards taps to an ActionResultListener. The constructor creates one shared
 * click handler before initViews, which attaches it to the search area, news icon and baby filter.
 * The city area receives it only in showHome. A city tap flips cityExpanded, swaps the arrow icon
 * and reports the current State with the new flag. setCity shows the city name and stores the code
 * and id through SpUtils.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.Logger;
import com.ralvedex.goplay.utils2.SpUtils;

public class MainActivityToolbarView extends RelativeLayout {
    /**
     * Called without null checks in every click branch, so it must be set before the first tap.
     */
    private ActionResultListener actionListener;
    private OnClickListener clickListener;
    private ImageView cityArrow;
    /**
     * True while the city selector is open; flipped by taps, set by setCitySelectChecked and reset
     * by showHome.
     */
    private boolean cityExpanded;
    private RelativeLayout cityLayout;
    private TextView cityNameView;
    private TextView titleView;
    private RelativeLayout searchLayout;
    private View rootView;
    private ImageView newsIcon;
    private TextView babyFilterView;

    public interface ActionResultListener {
        /**
         * cityExpanded is the value after the toggle.
         */
        void onCityClick(State state, boolean cityExpanded);

        void onBabyFilterClick(State state);

        void onNewsClick();

        void onSearchClick();
    }

    public enum State {
        HOME,
        BABY,
        MINE;
    }

    /**
     * Null until one of the show methods runs; passed to onCityClick.
     */
    private State state;

    public MainActivityToolbarView(Context context) {
        this(context, null);
    }

    public MainActivityToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainActivityToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before initViews because initViews attaches this very object; in the other order
        // the views would get null.
        this.clickListener = new OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_city:
                        MainActivityToolbarView.this.cityExpanded = !MainActivityToolbarView.this.cityExpanded;
                        if (MainActivityToolbarView.this.cityExpanded) {
                            MainActivityToolbarView.this.cityArrow.setImageResource(R.mipmap.icon_upward_arrow);
                        } else {
                            MainActivityToolbarView.this.cityArrow.setImageResource(R.mipmap.icon_down_arrow);
                        }
                        MainActivityToolbarView.this.actionListener.onCityClick(MainActivityToolbarView.this.state, MainActivityToolbarView.this.cityExpanded);
                        return;
                    case R.id.rl_search:
                        MainActivityToolbarView.this.actionListener.onSearchClick();
                        return;
                    case R.id.iv_news:
                        MainActivityToolbarView.this.actionListener.onNewsClick();
                        return;
                    case R.id.tv_baby_filter:
                        // Always reports State.BABY, whatever the current state.
                        MainActivityToolbarView.this.actionListener.onBabyFilterClick(State.BABY);
                        return;
                    default:
                        return;
                }
            }
        };
        initViews();
    }

    private void initViews() {
        this.rootView = View.inflate(getContext(), R.layout.toolbar_main, this);
        this.cityLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_city);
        this.cityNameView = (TextView) this.rootView.findViewById(R.id.tv_city_name);
        this.cityArrow = (ImageView) this.rootView.findViewById(R.id.iv_state);
        this.searchLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_search);
        this.titleView = (TextView) this.rootView.findViewById(R.id.tv_title);
        this.newsIcon = (ImageView) this.rootView.findViewById(R.id.iv_news);
        this.babyFilterView = (TextView) this.rootView.findViewById(R.id.tv_baby_filter);
        // The city layout is not wired here; showHome attaches the handler.
        this.searchLayout.setOnClickListener(this.clickListener);
        this.newsIcon.setOnClickListener(this.clickListener);
        this.babyFilterView.setOnClickListener(this.clickListener);
    }

    public void showHome() {
        // Each home display resets the arrow to the collapsed icon and cityExpanded to false, and
        // attaches the city tap handler; repeat calls set the same listener again.
        this.state = State.HOME;
        this.cityLayout.setVisibility(VISIBLE);
        this.searchLayout.setVisibility(VISIBLE);
        this.titleView.setVisibility(GONE);
        this.newsIcon.setVisibility(VISIBLE);
        this.babyFilterView.setVisibility(GONE);
        this.cityArrow.setImageResource(R.mipmap.icon_down_arrow);
        this.cityExpanded = false;
        this.cityLayout.setOnClickListener(this.clickListener);
    }

    /**
     * Changes only visibility and state; cityExpanded and the arrow keep their values.
     */
    public void showBaby() {
        this.state = State.BABY;
        this.cityLayout.setVisibility(GONE);
        this.searchLayout.setVisibility(GONE);
        this.titleView.setVisibility(VISIBLE);
        this.newsIcon.setVisibility(GONE);
        this.babyFilterView.setVisibility(VISIBLE);
    }

    public void showMine() {
        this.state = State.MINE;
        this.cityLayout.setVisibility(GONE);
        this.searchLayout.setVisibility(GONE);
        this.titleView.setVisibility(VISIBLE);
        this.newsIcon.setVisibility(GONE);
        this.babyFilterView.setVisibility(GONE);
    }

    public void setCity(String cityCode, String cityId, String city) {
        this.cityNameView.setText(city);
        Logger.logError("cityCode", "cityCode:" + cityCode);
        Logger.logError("cityId", "cityId:" + cityId);
        Logger.logError("city", "city:" + city);

        // Only code and id are stored, under keys cityCode and cityId; the city name lives only in
        // the label.
        SpUtils.putString(getContext(), "cityCode", cityCode);
        SpUtils.putString(getContext(), "cityId", cityId);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Syncs the flag and arrow without calling the listener, e.g. after the city selector is
     * closed elsewhere.
     */
    public void setCitySelectChecked(boolean checked) {
        this.cityExpanded = checked;
        if (checked) {
            this.cityArrow.setImageResource(R.mipmap.icon_upward_arrow);
        } else {
            this.cityArrow.setImageResource(R.mipmap.icon_down_arrow);
        }
    }

    public void setMainToobarActionResultListener(ActionResultListener listener) {
        this.actionListener = listener;
    }
}
