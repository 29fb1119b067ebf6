/*
 * Supplies a phone number, the target id and the report text; receives one success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ReportBabyView extends BaseView {
    void reportBabySuccess();

    String getTelphone();

    String getBabyId();

    String getReportContent();
}
