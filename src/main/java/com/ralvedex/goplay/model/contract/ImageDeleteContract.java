/*
 * View callback signalled, without any data, when a deletion succeeds.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ImageDeleteContract extends BaseView {

    void onDeleteSuccess();

}
