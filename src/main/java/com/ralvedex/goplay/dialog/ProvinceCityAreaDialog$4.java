/*
 * When confirm is clicked, resolves the province, city and area picked on three wheels into region
 * beans. It then reports their ids and names through the listener, trimmed to the wheels that are
 * shown. Every click, confirm included, ends by dismissing the dialog.
 */
package com.ralvedex.goplay.dialog;

import android.view.View;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean.others.AreasBean;
import com.ralvedex.goplay.bean.others.CitysBean;
import com.ralvedex.goplay.bean.others.ProvinceBean;

class ProvinceCityAreaDialog$4 implements View.OnClickListener {
    final ProvinceCityAreaDialog dialog;

    ProvinceCityAreaDialog$4(ProvinceCityAreaDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_confirm:
                if(this.dialog.listener != null) {
                    // Each wheel's selected index picks from the list one level down: the province
                    // from regionData, the city from that province, and the area from that city.
                    ProvinceBean province = (ProvinceBean)this.dialog.regionData.getCitylist().get(this.dialog.provinceWheel.getSeletedIndex());
                    // All three lookups run before the visibility checks, so each index must fall
                    // inside its list even when its wheel is hidden.
                    CitysBean ctb = (CitysBean)province.getCitys().get(this.dialog.cityWheel.getSeletedIndex());
                    AreasBean atb = (AreasBean)ctb.getAreas().get(this.dialog.areaWheel.getSeletedIndex());
                    // 0 is View.VISIBLE; when the city wheel is hidden, only the province is
                    // reported, with empty city and area.
                    if(this.dialog.cityWheel.getVisibility() == 0) {
                        // When the city is shown but the area is hidden, the area id and name are
                        // reported empty.
                        if(this.dialog.areaWheel.getVisibility() == 0) {
                            this.dialog.listener.onIdsSelected(province.getProvinceid(), ctb.getCityid(), atb.getAreaid());
                            // Ids come from the beans and names from the wheels' selected items,
                            // and both calls report the same number of levels.
                            this.dialog.listener.onNamesSelected(this.dialog.provinceWheel.getSeletedItem(), this.dialog.cityWheel.getSeletedItem(), this.dialog.areaWheel.getSeletedItem());
                        } else {
                            this.dialog.listener.onIdsSelected(province.getProvinceid(), ctb.getCityid(), "");
                            this.dialog.listener.onNamesSelected(this.dialog.provinceWheel.getSeletedItem(), this.dialog.cityWheel.getSeletedItem(), "");
                        }
                    } else {
                        this.dialog.listener.onIdsSelected(province.getProvinceid(), "", "");
                        this.dialog.listener.onNamesSelected(this.dialog.provinceWheel.getSeletedItem(), "", "");
                    }
                }
            // Confirm falls through here, so the dialog closes after reporting.
            default:
                this.dialog.dismiss();
        }
    }
}
