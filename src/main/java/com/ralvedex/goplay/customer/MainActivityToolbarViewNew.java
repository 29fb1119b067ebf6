/*
 * Main-screen toolbar with home, baby, mine and news layouts, chosen by toggling child visibility,
 * that forwards taps to an ActionResultListener. The constructor creates one click handler before
 * initViews, which attaches it to the baby filter, search icon and news area. The city area gets
 * it only in showHome. A city tap flips cityExpanded, swaps the arrow and reports the State with
 * the new flag. setCity writes the city code and name to App and the id through SpUtils, then
 * updates the label. setIsHasNews shows or hides the unread dot.
 */
package com.ralvedex.goplay.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.utils2.SpUtils;

public class MainActivityToolbarViewNew extends RelativeLayout {

    private View rootView;
    private OnClickListener clickListener;
    private ImageView cityArrow;
    private ImageView searchIcon;
    private boolean cityExpanded;
    private RelativeLayout newsLayout;
    private RelativeLayout cityLayout;
    private TextView cityNameView;
    private TextView titleView;
    private TextView babyFilterView;
    /**
     * Dot inside the news area; seen only when setIsHasNews(true) was called and the news area
     * itself is visible.
     */
    private ImageView newsDot;

    /**
     * A separate type from MainActivityToolbarView.State, so values of the two enums are not
     * interchangeable.
     */
    public enum State {HOME, BABY, MINE;}

    /**
     * Called without null checks, so set it before the first tap.
     */
    private ActionResultListener actionListener;
    private State state;

    public MainActivityToolbarViewNew(Context context) {
        this(context, null);
    }

    public MainActivityToolbarViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainActivityToolbarViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids other than these four cases match nothing and the tap is ignored.
                switch (v.getId()) {
                    case R.id.rl_city:
                        cityExpanded = !cityExpanded;
                        if (cityExpanded) {
                            cityArrow.setImageResource(R.mipmap.icon_upward_arrow);
                        } else {
                            cityArrow.setImageResource(R.mipmap.icon_down_arrow);
                        }
                        actionListener.onCityClick(state, cityExpanded);
                        break;
                    case R.id.tv_baby_filter:
                        // Carries no State argument, unlike the city callback.
                        actionListener.onBabyFilterClick();
                        break;
                    case R.id.iv_search:
                        actionListener.onSearchClick();
                        break;
                    case R.id.rl_news:
                        actionListener.onNewsClick();
                        break;

                }
            }
        };
        initViews();
    }

    private void initViews() {
        this.rootView = View.inflate(getContext(), R.layout.toolbar_main_new, this);
        this.cityLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_city);
        this.cityNameView = (TextView) this.rootView.findViewById(R.id.tv_city_name);
        this.cityArrow = (ImageView) this.rootView.findViewById(R.id.iv_state);
        titleView = (TextView) this.rootView.findViewById(R.id.tv_title);
        babyFilterView = (TextView) this.rootView.findViewById(R.id.tv_baby_filter);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);
        newsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_news);
        newsDot = (ImageView) rootView.findViewById(R.id.iv_has_new);
        // The city area is wired later, in showHome.
        babyFilterView.setOnClickListener(clickListener);
        searchIcon.setOnClickListener(clickListener);
        newsLayout.setOnClickListener(clickListener);
    }


    public void showHome() {
        this.state = State.HOME;
        this.cityLayout.setVisibility(VISIBLE);
        this.searchIcon.setVisibility(VISIBLE);
        this.titleView.setVisibility(GONE);
        babyFilterView.setVisibility(GONE);
        newsLayout.setVisibility(GONE);
        // Each home display collapses the city selector, hides the news area and attaches the city
        // tap handler.
        this.cityArrow.setImageResource(R.mipmap.icon_down_arrow);
        this.cityExpanded = false;
        this.cityLayout.setOnClickListener(this.clickListener);
    }

    /**
     * Does not set state; the field keeps the value from the last other show method.
     */
    public void showNews() {
        this.cityLayout.setVisibility(GONE);
        this.searchIcon.setVisibility(GONE);
        this.newsLayout.setVisibility(VISIBLE);
        this.titleView.setVisibility(VISIBLE);
        babyFilterView.setVisibility(GONE);
    }

    public void showBaby() {
        this.state = State.BABY;
        this.cityLayout.setVisibility(GONE);
        this.searchIcon.setVisibility(GONE);
        this.newsLayout.setVisibility(GONE);
        this.titleView.setVisibility(VISIBLE);
        babyFilterView.setVisibility(VISIBLE);
    }

    public void showMine() {
//    我的界面
        this.state = State.MINE;
        this.cityLayout.setVisibility(GONE);
        this.searchIcon.setVisibility(GONE);
        this.titleView.setVisibility(VISIBLE);
        babyFilterView.setVisibility(GONE);
        // Mine shows the title together with the news area.
        newsLayout.setVisibility(VISIBLE);
    }

    public void setCity(String cityCode, String cityId, String city) {
        // City code and name go to App, the id goes to SpUtils under key cityId, and only then is
        // the label updated.
        App.setCityCode(cityCode);
        App.setCityName(city);
        SpUtils.putString(getContext(), "cityId", cityId);
        setCityName(city);
    }

    public void setIsHasNews(boolean isHasNews) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        newsDot.setVisibility(isHasNews ? VISIBLE : GONE);
    }

    public void setCityName(String cityName) {
        this.cityNameView.setText(cityName);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Syncs the flag and arrow without notifying the listener.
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

    public interface ActionResultListener {
        /**
         * cityExpanded is the value after the toggle.
         */
        void onCityClick(State state, boolean cityExpanded);

        void onNewsClick();

        void onBabyFilterClick();

        void onSearchClick();
    }
}
