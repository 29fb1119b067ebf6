/*
 * Lets the user report an item by picking one of seven preset reasons, or by opening a separate
 * screen to type another reason. It passes itself to ReportPresenter as the ReportBabyView.
 * Through that view it supplies the item id read from its launch data, the text of the checked
 * reason row as the report content, and an empty phone number. The seven rows act as a
 * single-choice group through one shared check listener. On success the screen simply finishes.
 */
package com.ralvedex.goplay.view2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.customer.ReportBabyItemView;
import com.ralvedex.goplay.intent2.ReportBabyIntent;
import com.ralvedex.goplay.intent2.ReportBabyOtherIntent;
import com.ralvedex.goplay.presenter3.ReportPresenter;
import com.ralvedex.goplay.mvp.view.ReportBabyView;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报宝贝页面
 */

public class ReportBabyActivity extends BaseLoadingActivity implements View.OnClickListener, ReportBabyView {

    private ImageView backIcon;
    private TextView titleView, submitView;
    private RelativeLayout othersLayout;
    /**
     * One field per reason row, used only to wire the check listener; the same rows are also
     * gathered into reasonItems.
     */
    private ReportBabyItemView reasonItem1, reasonItem2, reasonItem3, reasonItem4, reasonItem5, reasonItem6, reasonItem7;
    /**
     * Holds the seven rows in layout order. Both the single-choice listener and getReportContent
     * loop over this list, so a row left out of it would never be unchecked by the others and
     * never be read as content.
     */
    private List<ReportBabyItemView> reasonItems = new ArrayList<>();
    private ReportPresenter presenter;
    /**
     * Created in initLoadingData; getBabyId dereferences it, so it must exist before any submit or
     * "others" tap.
     */
    private ReportBabyIntent intent;
    /**
     * Created on the first tap of the "others" row and reused on later taps.
     */
    private ReportBabyOtherIntent otherIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own back icon and title view, wired below, so the base toolbar is
        // hidden.
        setToolbarVisiable(View.GONE);
        setContentView(R.layout.activity_report_baby);
    }

    @Override
    protected void initLoadingViews() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_my_title);
        submitView = (TextView) findViewById(R.id.tv_submit);
        othersLayout = (RelativeLayout) findViewById(R.id.rl_report_others);

        reasonItem1 = (ReportBabyItemView) findViewById(R.id.rbv1);
        reasonItem2 = (ReportBabyItemView) findViewById(R.id.rbv2);
        reasonItem3 = (ReportBabyItemView) findViewById(R.id.rbv3);
        reasonItem4 = (ReportBabyItemView) findViewById(R.id.rbv4);
        reasonItem5 = (ReportBabyItemView) findViewById(R.id.rbv5);
        reasonItem6 = (ReportBabyItemView) findViewById(R.id.rbv6);
        reasonItem7 = (ReportBabyItemView) findViewById(R.id.rbv7);

        // Adding order is the scan order in getReportContent: if two rows were ever checked at
        // once, the earlier one in this list is reported.
        reasonItems.add(reasonItem1);
        reasonItems.add(reasonItem2);
        reasonItems.add(reasonItem3);
        reasonItems.add(reasonItem4);
        reasonItems.add(reasonItem5);
        reasonItems.add(reasonItem6);
        reasonItems.add(reasonItem7);
    }

    @Override
    protected void initLoadingData() {
        titleView.setText("举报原因");
        intent = new ReportBabyIntent();
        backIcon.setOnClickListener(this);
        submitView.setOnClickListener(this);
        othersLayout.setOnClickListener(this);
        presenter = new ReportPresenter(this, this);

        reasonItem1.setOnViewCheckListener(checkListener);
        reasonItem2.setOnViewCheckListener(checkListener);
        reasonItem3.setOnViewCheckListener(checkListener);
        reasonItem4.setOnViewCheckListener(checkListener);
        reasonItem5.setOnViewCheckListener(checkListener);
        reasonItem6.setOnViewCheckListener(checkListener);
        reasonItem7.setOnViewCheckListener(checkListener);
    }

    @Override
    public void retry(String retryEvent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_submit:
                // Passes true on this preset-reason screen; ReportBabyOtherActivity passes false
                // to the same presenter method.
                presenter.submitReport(true);
                break;

            case R.id.rl_report_others:
                if (otherIntent == null) {
                    otherIntent = new ReportBabyOtherIntent();
                }
                // The id is read again on every tap and handed to the next screen, so the typed
                // report refers to the same item.
                otherIntent.setBabyId(getBabyId());
                otherIntent.start(this);
                break;

            default:
                break;
        }
    }

    /**
     * Makes the rows behave like radio buttons. Example: row 2 is checked and the user checks row
     * 5, so the loop unchecks rows 1–4, 6 and 7 and leaves row 5 alone. When a row is unchecked,
     * isChecked is false and nothing else changes, so no row can be checked at all.
     */
    private ReportBabyItemView.OnViewCheckListener checkListener = new ReportBabyItemView.OnViewCheckListener() {
        @Override
        public void onViewCheck(ReportBabyItemView item, boolean isChecked) {
            for (ReportBabyItemView itemView : reasonItems) {
                if (isChecked && !itemView.equals(item)) {
                    itemView.setChecked(false);
                }
            }
        }
    };

    @Override
    public String getBabyId() {
        return intent.getBabyId(this);
    }

    @Override
    public String getReportContent() {
        // Returns the first checked row's text, or an empty string when the user submits without
        // choosing a reason.
        for (ReportBabyItemView itemView : reasonItems) {
            if (itemView.isChecked()) {
                return itemView.getText();
            }
        }
        return "";
    }

    @Override
    public String getTelphone() {
        // This screen has no phone field, so an empty string is always supplied.
        return "";
    }

    @Override
    public void reportBabySuccess() {
        finish();
    }
}
