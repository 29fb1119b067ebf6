/*
 * Refreshable view receiving paged ExtractRecordBean lists, with hasNext telling whether another
 * page can be requested.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.ExtractRecordBean;
import com.ralvedex.goplay.mvp.base.RefreshView;

import java.util.List;

public interface ExtractRecordView extends RefreshView {
    void showExtractRecords(List<ExtractRecordBean> extracts, boolean hasNext);
}
