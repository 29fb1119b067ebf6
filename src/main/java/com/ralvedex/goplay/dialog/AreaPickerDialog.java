/*
 * Shows a three-column province, city and area picker. Its data comes from a JSON asset, parsed by
 * Gson into a CityListBean that the dialog keeps for its whole life. Turning the province wheel
 * refills the city wheel and selects its first entry, and a city change refills the area wheel
 * from the current province and city indexes. A wheel with no entries is hidden. On confirm, the
 * click handler walks the same bean by the wheels' selected indexes and reports IDs and names to
 * the AreaPickListener, using empty strings for levels the chosen province or city lacks. Both
 * buttons then dismiss the dialog.
 */
package com.ralvedex.goplay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.others.AreasBean;
import com.ralvedex.goplay.bean.others.CityListBean;
import com.ralvedex.goplay.bean.others.CitysBean;
import com.ralvedex.goplay.bean.others.ProvinceBean;
import com.ralvedex.goplay.customer.WheelView;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ScreenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AreaPickerDialog extends Dialog {
    private View contentView;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    private LinearLayout container;
    private TextView titleView;
    /**
     * Parsed city tree. Every wheel's items and every confirm lookup index into its getCitylist()
     * list, so wheel positions must stay in the same order as these lists.
     */
    private CityListBean cityList;
    /**
     * Receives the picked IDs and then the names on confirm. May be null, in which case confirm
     * only dismisses.
     */
    private AreaPickListener listener;

    public AreaPickerDialog(Activity activity, AreaPickListener listener) {
        super(activity, R.style.quick_dialog_style);
        this.listener = listener;
        initView();
    }

    private void initView() {
        contentView = View.inflate(getContext(), R.layout.view_province_city_area, null);
        Gson gson = new Gson();
        // Parsing runs in the constructor, on the calling thread, before any wheel is filled.
        cityList = gson.fromJson(readCityJson(), CityListBean.class);
        ((TextView) contentView.findViewById(R.id.tv_cancel)).setOnClickListener(clickListener);
        ((TextView) contentView.findViewById(R.id.tv_confirm)).setOnClickListener(clickListener);
        provinceWheel = (WheelView) contentView.findViewById(R.id.wv_p);
        provinceWheel.setTextSize(16);
        cityWheel = (WheelView) contentView.findViewById(R.id.wv_c);
        cityWheel.setTextSize(16);
        areaWheel = (WheelView) contentView.findViewById(R.id.wv_a);
        areaWheel.setTextSize(16);
        this.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        provinceWheel.setOffset(1);
        // Province names follow the order of getCitylist(), so a wheel index maps straight back to
        // a ProvinceBean.
        provinceWheel.setItems(getProvinceNames(cityList));
        provinceWheel.setSeletion(0);
        cityWheel.setOffset(1);
        areaWheel.setOffset(1);
        // Listeners are attached after the first province selection is set. The city and area
        // wheels are filled only through these listeners.
        provinceWheel.setOnWheelViewListener(provinceListener);
        cityWheel.setOnWheelViewListener(cityListener);
        areaWheel.setOnWheelViewListener(areaListener);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window spans the full width at its content height, with its y offset set to the
        // status bar height. The attributes are applied through onWindowAttributesChanged.
        params.x = 0;
        // 设定窗口的y位置在statusBar下方
        int boundsTopHeight = ScreenUtils.getStatusBarHeight(this.getContext());
        params.y = boundsTopHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(params);
        // 设置触摸对话框之外取消对话框的显示
        super.setCanceledOnTouchOutside(true);
    }

    /**
     * Reads the whole city.txt asset in a single read sized by available() and decodes it as
     * UTF-8. On IOException the trace is printed and the empty string is returned.
     */
    private String readCityJson() {
        String cityString = "";
        try {
            InputStream is = getContext().getAssets().open("city.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            cityString = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cityString;
    }

    private List<String> getProvinceNames(CityListBean cityList) {
        List<String> provinces = new ArrayList<>();
        for (ProvinceBean province : cityList.getCitylist()) {
            provinces.add(province.getProvince());
        }
        return provinces;
    }

    /**
     * Names of the cities of the province at provinceSelect, in list order. An out-of-range index
     * throws from List.get.
     */
    private List<String> getCityNames(int provinceSelect) {
        List<String> cities = new ArrayList<>();
        for (CitysBean city : cityList.getCitylist().get(provinceSelect).getCitys()) {
            cities.add(city.getCity());
        }
        return cities;
    }

    /**
     * Area names for the given province and city indexes, in list order, using the same index
     * scheme as getCityNames.
     */
    private List<String> getAreaNames(int provinceSelect, int citySelect) {
        List<String> areas = new ArrayList<>();
        for (AreasBean area : cityList.getCitylist().get(provinceSelect)
                .getCitys().get(citySelect).getAreas()) {
            areas.add(area.getArea());
        }
        return areas;
    }

    private WheelView.OnWheelChangedListener provinceListener =
            new WheelView.OnWheelChangedListener() {

                @Override
                public void onChanged(int index, String item) {
                    super.onChanged(index, item);
                    // The index passed to this listener is one above the province list position,
                    // so it is reduced by one here. The confirm handler uses getSeletedIndex()
                    // unchanged.
                    List<String> cities = getCityNames(index - 1);
                    // A province with no cities hides both lower wheels; their previous items stay
                    // in place.
                    if (EmptyUtils.isEmptyList(cities)) {
                        cityWheel.setVisibility(View.GONE);
                        areaWheel.setVisibility(View.GONE);
                    } else {
                        cityWheel.setVisibility(View.VISIBLE);
                        cityWheel.setItems(cities);
                        areaWheel.setVisibility(View.VISIBLE);
                    }
                    // Selecting the first city keeps the area wheel in step with the newly chosen
                    // province.
                    if (!EmptyUtils.isEmptyList(cities)) cityWheel.setSeletion(0);
                }
            };

    private WheelView.OnWheelChangedListener cityListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(int index, String item) {
            super.onChanged(index, item);
            // Both indexes are read from the wheels rather than from index, so the lookup follows
            // the current province selection.
            List<String> areas = getAreaNames(provinceWheel.getSeletedIndex(),
                    cityWheel.getSeletedIndex());
            if (EmptyUtils.isEmptyList(areas)) {
                areaWheel.setVisibility(View.GONE);
            } else {
                areaWheel.setVisibility(View.VISIBLE);
                areaWheel.setItems(areas);
            }
            // The area wheel is reset to its first entry every time the city changes.
            if (!EmptyUtils.isEmptyList(areas)) areaWheel.setSeletion(0);
        }
    };

    private WheelView.OnWheelChangedListener areaListener = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(int index, String item) {
            super.onChanged(index, item);
        }
    };

    /**
     * Handles both buttons. Any click, including cancel, falls through to dismiss.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    if (listener == null) break;
                    // Resolves the chosen province, city and area by walking the bean with each
                    // wheel's selected index. A level with an empty list ends the walk early.
                    ProvinceBean province = cityList.getCitylist().get(provinceWheel.getSeletedIndex());
                    if (EmptyUtils.isEmptyList(province.getCitys())) {
                        // IDs are reported before names, with empty strings for the missing city
                        // and area.
                        listener.onAreaIdsPicked(province.getProvinceid(), "", "");
                        listener.onAreaNamesPicked(provinceWheel.getSeletedItem(), "", "");
                        break;
                    }
                    CitysBean city = province.getCitys().get(cityWheel.getSeletedIndex());
                    if (EmptyUtils.isEmptyList(city.getAreas())) {
                        listener.onAreaIdsPicked(province.getProvinceid(), city.getCityid(), "");
                        listener.onAreaNamesPicked(provinceWheel.getSeletedItem(), cityWheel.getSeletedItem(), "");
                        break;
                    }
                    AreasBean area = city.getAreas().get(areaWheel.getSeletedIndex());
                    // When the area list is not empty, both callbacks receive all three levels.
                    listener.onAreaIdsPicked(province.getProvinceid(), city.getCityid(), area.getAreaid());
                    listener.onAreaNamesPicked(provinceWheel.getSeletedItem(), cityWheel.getSeletedItem(), areaWheel.getSeletedItem());
                    break;

                default:
                    break;
            }
            AreaPickerDialog.this.dismiss();
        }
    };

    /**
     * Callback for a confirmed pick. In every branch onAreaIdsPicked fires right before
     * onAreaNamesPicked, with the same depth of data.
     */
    public interface AreaPickListener {
        void onAreaIdsPicked(String provinceId, String cityIdy, String areaId);

        void onAreaNamesPicked(String provinceName, String cityName, String areaName);
    }
}
