/*
 * View contract that receives a page of ExtractRecordBean records and whether more pages may
 * follow.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.ExtractRecordBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface ExtractListView extends BaseView {

    void showExtractList(List<ExtractRecordBean> records, boolean hasMore);
}
