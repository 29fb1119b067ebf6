/*
 * Shows a two-column waterfall list loaded by BabyListPresenter. The presenter reads the current
 * filters back through getCityCode, getGenderCode and getSkills. New filter choices arrive as
 * BabyFilterBean events on EventBus; they update the skills and gender and start a pull-down
 * reload. refreshBabyList loads the skill list through SkillPresenter, and showSkills then opens
 * BabyFilterActivity with it and the current filter. For logged-in users the gender code is saved
 * under "baby_filter_gender_code" and read back in onPostActivityCreated.
 */
package com.ralvedex.goplay.view2.fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.BabyListAdapter;
import com.ralvedex.goplay.bean.CitySelectBean;
import com.ralvedex.goplay.bean2.others.BabyFilterBean;
import com.ralvedex.goplay.bean2.response.BabyListBean;
import com.ralvedex.goplay.bean2.response.SkillBean;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshWaterFlowView;
import com.ralvedex.goplay.customer.pulltorefresh.watterflow.MultiColumnListView;
import com.ralvedex.goplay.customer.pulltorefresh.watterflow.internal.PLA_AbsListView;
import com.ralvedex.goplay.customer.pulltorefresh.watterflow.internal.PLA_AdapterView;
import com.ralvedex.goplay.mvp.view.SkillView;
import com.ralvedex.goplay.mvp.view.BabyListView;
import com.ralvedex.goplay.presenter3.BabyListPresenter;
import com.ralvedex.goplay.presenter3.SkillPresenter;
import com.ralvedex.goplay.intent2.BabyInfoIntent;
import com.ralvedex.goplay.utils2.cache.CityCache;
import com.ralvedex.goplay.utils2.SpUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.view2.BabyFilterActivity;
import com.ralvedex.goplay.view2.fragment.base.BaseLoadingFragment;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小郎君列表
 */
public class BabyFragment extends BaseLoadingFragment implements
        PLA_AdapterView.OnItemClickListener, SkillView, BabyListView {
    private static final String TAG = "BabyFragment";

    private PullToRefreshWaterFlowView waterFlowView;
    private MultiColumnListView listView;
    private BabyListAdapter babyListAdapter;
    private BabyListPresenter babyPresenter;
    /**
     * Half the screen width in pixels, passed to every list load.
     */
    private int columnWidth;
    private int lastFirstVisible;
    private int lastTop;
    private BabyInfoIntent babyInfoIntent;
    private SkillPresenter filterPresenter;
    private CityCache cityCache;
    private String skills;
    private String genderCode;
    /**
     * The last filter received from an event, or an empty one made in showSkills. It pre-fills the
     * filter screen.
     */
    private BabyFilterBean filterBean;
    private final int genderOne = 1;
    private final int genderTwo = 2;
    private final int genderThree = 3;

    @Override
    public void onRetry(String errorInfo) {
        babyPresenter.onRetry();
    }

    @Override
    protected void onLayoutReady() {
        setContentLayout(R.layout.fragment_babys_new);
    }

    @Override
    public void onContentViewCreated(View view) {
        waterFlowView = (PullToRefreshWaterFlowView) view.findViewById(R.id.water_flow);
        waterFlowView.setId(View.NO_ID);
        listView = waterFlowView.getRefreshableView();
        // Registered here and unregistered in onDestroyView. EventBus throws if the same
        // subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPostActivityCreated() {
        // For example, a 1080-pixel-wide screen gives a columnWidth of 540.
        columnWidth = ScreenUtils.getScreenWidth(getContext()) / 2;

        babyPresenter = new BabyListPresenter(getActivity(), this);
        babyListAdapter = new BabyListAdapter(getContext());
        listView.setAdapter(babyListAdapter);
        listView.setDivider(null);
        listView.setDividerHeight(0);

        waterFlowView.setOnScrollListener(scrollListener);
        waterFlowView.setOnRefreshListener(refreshListener);

        listView.setOnItemClickListener(this);

        filterPresenter = new SkillPresenter(getActivity(), this);

        // Restores the gender code saved by setGenderCode. It is resolved again on the next
        // visibility change or pull-down.
        genderCode = SpUtils.getString(getContext(), "baby_filter_gender_code");
    }

    public void onCitySelected(CitySelectBean city) {
        // Reloads from the start. The city is read from the cache in getCityCode, not taken from
        // this argument.
        babyPresenter.loadBabyList(columnWidth, true);
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are untyped here, so the row is cast to BabyListBean to read its id.
        BabyListBean bean = (BabyListBean) babyListAdapter.getItems().get(position);
        if (babyInfoIntent == null) {
            babyInfoIntent = new BabyInfoIntent();
        }
        babyInfoIntent.setBabyId(bean.getBabyid()).start(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the current code is run through setGenderCode again
        // so its defaults and saving apply.
        if (isVisibleToUser) {
            setGenderCode(genderCode);
        }
    }

    public void refreshBabyList() {
        // Only loads skills. The list reloads after the filter screen sends a BabyFilterBean
        // event.
        filterPresenter.loadSkills();
    }

    @Override
    public String getCityCode() {
        try {
            // A new cache is opened on every call. If opening fails, "" is returned only when no
            // earlier call left a cache; otherwise the earlier cache is read.
            cityCache = new CityCache(App.getContext());
        } catch (IOException e) {
            e.printStackTrace();
            if (cityCache == null) {
                return "";
            }
        }
        Log.e(TAG, "getCityId: " + cityCache.get("citySelected").toString());
        // The "citySelected" cache entry holds JSON that Gson maps onto CitySelectBean.
        CitySelectBean city = new Gson().fromJson(cityCache.get("citySelected").toString(),
                CitySelectBean.class);

        // An empty city code is sent as "".
        return EmptyUtils.isEmptyString(city.getCityCode()) ? "" : city.getCityCode();
    }

    /**
     * 性别筛选参数
     */
    @Override
    public String getGenderCode() {
        return genderCode;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    @Override
    public String getSkills() {
        // skills holds whatever setSkills last received. babyFilter sets it from the filter's
        // skills value.
        return EmptyUtils.isEmptyString(skills) ? "" : skills;
    }

    /**
     * 传性别编码，默认3
     */
    public void setGenderCode(String genderCode) {
        // Example for a logged-in user: with an empty argument, an empty current code and a stored
        // "gender_code" of "2", the code becomes "1". A stored "1" gives "2", and an empty or any
        // other value gives "3". A non-empty argument is used as it is. Only the logged-in path
        // saves the result.
        if (App.isLogined()) {
            if (EmptyUtils.isEmptyString(genderCode)) {
                if (EmptyUtils.isEmptyString(this.genderCode)) {
                    String gender = SpUtils.getString(getContext(), "gender_code");
                    if (EmptyUtils.isEmptyString(gender)) {
                        this.genderCode = "3";
                    } else if ("2".equals(gender)) {
                        this.genderCode = "1";
                    } else if ("1".equals(gender)) {
                        this.genderCode = "2";
                    } else {
                        this.genderCode = "3";
                    }
                } else {
                    this.genderCode = genderCode;
                }
            } else {
                this.genderCode = genderCode;
            }
            // Saved so onPostActivityCreated can restore it the next time the fragment is created.
            SpUtils.putString(getContext(), "baby_filter_gender_code", this.genderCode);
        } else {
            if (EmptyUtils.isEmptyString(this.genderCode)) {
                // A logged-out user with no code yet gets "3", and nothing is saved.
                this.genderCode = "3";
            } else {
                this.genderCode = genderCode;
            }
        }
    }

    @Override
    public void showBabyList(List<BabyListBean> list, boolean hasMoreData) {
        // The more-data flag is set before the items are handed to the adapter.
        waterFlowView.setHasMoreData(hasMoreData);
        babyListAdapter.setItems(list);
    }

    /**
     * 刷新完成
     */
    @Override
    public void onRefreshComplete() {
        waterFlowView.onRefreshComplete();
    }

    /**
     * 收到筛选数据
     */
    @Subscribe
    public void babyFilter(BabyFilterBean babyFilterBean) {
        // Kept so the filter screen opens with these choices next time.
        filterBean = babyFilterBean;
        // The filter's skills go into skills, which getSkills returns.
        setSkills(babyFilterBean.getSkills());
        // An empty gender in the filter falls through to setGenderCode's default rules.
        setGenderCode(babyFilterBean.getGender());
        Log.e(TAG, "babyFilterBean: " + babyFilterBean);
        // Starts a pull-down refresh, so onPullDownToRefresh reloads with the new skills and
        // gender.
        waterFlowView.doPullRefreshing(true, 100L);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onContentViewCreated, so no more events reach this
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private PLA_AbsListView.OnScrollListener scrollListener = new PLA_AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(PLA_AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            View topChild = view.getChildAt(0);
            int top = 0;
            if (topChild != null) {
                top = topChild.getTop();
            }
            int scrollDirection = 1;
            if (firstVisibleItem > lastFirstVisible) {
                scrollDirection = 2;
            } else if (firstVisibleItem < lastFirstVisible) {
                scrollDirection = 3;
            } else {
                if (top < lastTop) {
                    scrollDirection = 2;
                } else if (top > lastTop) {
                    scrollDirection = 3;
                }
            }
            lastFirstVisible = firstVisibleItem;
            lastTop = top;
        }
    };

    private PullToRefreshBase.OnRefreshListener<MultiColumnListView> refreshListener = new
            PullToRefreshBase.OnRefreshListener<MultiColumnListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
                    // The gender is resolved before loading because getGenderCode sends genderCode
                    // as the filter.
                    setGenderCode(genderCode);
                    // A pull-down passes true to loadBabyList; a pull-up below passes false.
                    babyPresenter.loadBabyList(columnWidth, true);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<MultiColumnListView> refreshView) {
                    babyPresenter.loadBabyList(columnWidth, false);
                }

                @Override
                public void onNoMoreData(PullToRefreshBase<MultiColumnListView> refreshView) {
                }
            };

    @Override
    public void showSkills(List<SkillBean> list) {
        // Before any filter event has arrived there is no filter yet, so an empty one is created
        // here.
        if (filterBean == null) {
            filterBean = new BabyFilterBean();
        }
        // The current gender code is written into the filter so the filter screen opens with it.
        filterBean.setGender(genderCode);
        BabyFilterActivity.toBabyFilterActivity(getActivity(), list, filterBean);
    }

}
