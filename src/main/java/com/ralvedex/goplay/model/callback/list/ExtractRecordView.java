/*
 * View contract that receives a page of ExtractRecordBean items and a flag saying whether more
 * pages may follow.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.ExtractRecordBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface ExtractRecordView extends BaseView {

    void showExtractRecords(List<ExtractRecordBean> extractRecords, boolean hasMore);
}
