/*
 * View callback signalled, without any data, when a submission succeeds.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface BabyIdInfoContract extends BaseView {

    void onSubmitSuccess();

}
