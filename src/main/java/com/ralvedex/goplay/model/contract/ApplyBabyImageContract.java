/*
 * View callback signalled, with no payload, when a submission succeeds.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ApplyBabyImageContract extends BaseView {

    void onSubmitSuccess();

}
