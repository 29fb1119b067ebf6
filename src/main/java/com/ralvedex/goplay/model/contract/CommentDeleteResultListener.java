/*
 * View callback signalled, with no data, when a deletion succeeds.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface CommentDeleteResultListener extends BaseView {

    void onDeleteSuccess();
}
