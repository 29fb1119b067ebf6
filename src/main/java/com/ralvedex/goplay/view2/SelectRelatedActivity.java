/*
 * Shows the related accounts passed in launch data and lets the user pick one whose password to
 * reset. Each tap stores the chosen bean and shows a confirmation dialog naming that account.
 * Confirming dismisses the dialog and starts the reset screen, passing the chosen bean through
 * ResetPswIntent.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.SelectRelatedAdapter;
import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.customwidge.AllHeightListView;
import com.ralvedex.goplay.dialog.QushuaDialog;
import com.ralvedex.goplay.intent2.ResetPswIntent;
import com.ralvedex.goplay.intent2.SelectRelatedIntent;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

/**
 * 选择关联账号页面
 */

public class SelectRelatedActivity extends BaseLoadingActivity implements AdapterView.OnItemClickListener {

    private AllHeightListView listView;
    private SelectRelatedIntent selectIntent;
    private SelectRelatedAdapter relatedAdapter;
    private QushuaDialog confirmDialog;
    private ResetPswIntent resetIntent;
    /**
     * Overwritten on every tap before the dialog is shown. The OK listener, built only once, reads
     * this field at click time, so it always uses the latest account tapped and not the first.
     */
    private RelatedListBean selectedBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_related);
    }

    @Override
    protected void initLoadingViews() {
        listView = (AllHeightListView) findViewById(R.id.list_view);
    }

    @Override
    protected void initLoadingData() {
        setTitle("选择修改账号");

        selectIntent = new SelectRelatedIntent();
        // The adapter is given the application context rather than this activity.
        relatedAdapter = new SelectRelatedAdapter(getApplicationContext());
        listView.setAdapter(relatedAdapter);
        // Logs the list read from launch data; the next line reads it again to fill the adapter.
        Log.e("selectRelatedAdapter", "selectRelatedAdapter:" + selectIntent.getRelatedListBeans(this));
        relatedAdapter.setItems(selectIntent.getRelatedListBeans(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectedBean = relatedAdapter.getItems().get(i);
        // The dialog and its listeners are built on the first tap only. Later taps show it again,
        // naming the account tapped.
        if (confirmDialog == null) {
            confirmDialog = new QushuaDialog(this);
            confirmDialog.setCancelText("取消").setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            }).setOkText("确定").setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Created on the first confirm and reused afterward.
                    if (resetIntent == null) {
                        resetIntent = new ResetPswIntent();
                    }
                    // The dialog is dismissed before the reset screen starts, so it is closed when
                    // the user comes back here.
                    confirmDialog.dismiss();
                    resetIntent.setRelatedListBean(selectedBean).start(SelectRelatedActivity.this);
                }
            });
        }
        confirmDialog.setMessage("您确定选择" + selectedBean.getNickname() + "账号重置吗?");
        confirmDialog.show();
    }
}
