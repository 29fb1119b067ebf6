package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.BabyListBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface BabyListListener extends BaseView {

    /**
     * Each call delivers the list together with whether more pages may follow.
     */
    void showBabyList(List<BabyListBean> list, boolean hasMore);

}
