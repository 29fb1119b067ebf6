/*
 * Runs a two-tab withdrawal screen: one tab holds the withdrawal form, the other a pull-to-refresh
 * list of past withdrawals, and two dialogs built on first use change or reset the withdrawal
 * password. The activity is the view for five presenters, all created in initLoadingData. They
 * take the form values through the getter methods and answer through callbacks such as
 * extractSuccess, showExtractRecords, modifyExtractPswSuccess and showSuccess. initLoadingData
 * writes into views that initLoadingViews looks up, so it relies on those lookups having run
 * first. The dialog fields and the countdown timer stay null until their dialog first opens, and
 * onDestroy cancels or dismisses whichever of them exist.
 */
package com.ralvedex.goplay.view2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.adapter2.ExtractRecordAdapter;
import com.ralvedex.goplay.bean2.response.ExtractRecordBean;
import com.ralvedex.goplay.customer.NoExpressionEditText;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshListView;
import com.ralvedex.goplay.enums.PayType;
import com.ralvedex.goplay.enums.ValidateCodeType;
import com.ralvedex.goplay.intent2.ExtractIntent;
import com.ralvedex.goplay.mvp.view.ExtractRecordView;
import com.ralvedex.goplay.mvp.view.ExtractView;
import com.ralvedex.goplay.mvp.view.ForgetExtractPswView;
import com.ralvedex.goplay.mvp.view.ModifyExtractPswView;
import com.ralvedex.goplay.mvp.view.SimpleActionView;
import com.ralvedex.goplay.presenter3.ExtractRecordPresenter;
import com.ralvedex.goplay.presenter3.ModifyExtractPasswordPresenter;
import com.ralvedex.goplay.presenter3.OrderStatusPresenter;
import com.ralvedex.goplay.presenter3.PasswordResetPresenter;
import com.ralvedex.goplay.presenter3.WithdrawPresenter;
import com.ralvedex.goplay.utils2.ToastUtils;
import com.ralvedex.goplay.view2.base.BaseLoadingActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 提现: the withdrawal form and the list of past withdrawals, plus changing or resetting the
 * withdrawal password. The balance comes from ExtractIntent.
 */
public class ExtractActivity extends BaseLoadingActivity implements View.OnClickListener, ExtractView,
        ExtractRecordView, ModifyExtractPswView, ForgetExtractPswView, SimpleActionView {

    private RadioGroup tabGroup;
    private LinearLayout extractLayout;
    private PullToRefreshListView refreshListView;
    private ListView recordList;
    private TextView balanceText;
    private RadioGroup payTypeGroup;
    private NoExpressionEditText accountEdit, nameEdit, amountEdit, payPswEdit, remarkEdit;
    private Button extractButton;

    private ExtractRecordAdapter recordAdapter;
    private ExtractIntent extractIntent;
    /**
     * Read once from ExtractIntent in initLoadingData and not refreshed while this screen is open;
     * getBalance hands this same value to the withdraw presenter.
     */
    private BigDecimal balance;
    /**
     * Set the first time the records tab is checked, so later switches back to that tab don't
     * start the first load again; after that, loads come only from pulling the list.
     */
    private boolean recordsLoaded;

    private WithdrawPresenter withdrawPresenter;
    private ExtractRecordPresenter recordPresenter;
    private ModifyExtractPasswordPresenter modifyPswPresenter;
    private PasswordResetPresenter resetPswPresenter;
    /**
     * Used here only to ask for the reset code, with the code type as its argument; its success
     * comes back through showSuccess.
     */
    private OrderStatusPresenter sendCodePresenter;

    private Dialog modifyPswDialog;
    private NoExpressionEditText beforePswEdit, newPswEdit, reNewPswEdit;
    private Dialog forgetPswDialog;
    private NoExpressionEditText resetPswEdit, resetRePswEdit, smsCodeEdit;
    private Button sendCodeButton;
    /**
     * Created together with the forget dialog, so it is null until that dialog first opens.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract);
    }

    @Override
    protected void initLoadingViews() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_extract_tab);
        extractLayout = (LinearLayout) findViewById(R.id.ll_extract);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // The adapter goes on this inner ListView, while refresh state and the has-more flag are
        // driven on the wrapper.
        recordList = refreshListView.getRefreshableView();
        balanceText = (TextView) findViewById(R.id.tv_balance);
        payTypeGroup = (RadioGroup) findViewById(R.id.rg_pay_type);
        accountEdit = (NoExpressionEditText) findViewById(R.id.et_account);
        nameEdit = (NoExpressionEditText) findViewById(R.id.et_name);
        amountEdit = (NoExpressionEditText) findViewById(R.id.et_amount);
        payPswEdit = (NoExpressionEditText) findViewById(R.id.et_pay_psw);
        remarkEdit = (NoExpressionEditText) findViewById(R.id.et_remark);
        extractButton = (Button) findViewById(R.id.btn_extract);
    }

    @Override
    protected void initLoadingData() {
        setTitle("提现");
        extractIntent = new ExtractIntent();
        // The balance is kept as a BigDecimal and shown with toPlainString, so a value held as
        // 1E+2 displays as 100 rather than in exponent form.
        balance = extractIntent.getBalance(this);
        balanceText.setText(balance.toPlainString());
        // Whole yuan only: the presenter reads the amount as an int.
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((RadioButton) findViewById(R.id.rb_alipay)).setChecked(true);

        // All five presenters receive this activity for both constructor arguments, because it
        // implements each presenter's view interface.
        withdrawPresenter = new WithdrawPresenter(this, this);
        recordPresenter = new ExtractRecordPresenter(this, this);
        modifyPswPresenter = new ModifyExtractPasswordPresenter(this, this);
        resetPswPresenter = new PasswordResetPresenter(this, this);
        sendCodePresenter = new OrderStatusPresenter(this, this);

        recordAdapter = new ExtractRecordAdapter(this);
        recordList.setAdapter(recordAdapter);
        refreshListView.setOnRefreshListener(refreshListener);

        extractButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_modify_psw)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_forget_psw)).setOnClickListener(this);
        // The listener is attached before the extract tab is checked below, so that check runs
        // onCheckedChanged once and sets the starting visibility: form shown, list hidden.
        tabGroup.setOnCheckedChangeListener(tabListener);
        ((RadioButton) findViewById(R.id.rb_extract)).setChecked(true);
    }

    @Override
    public void retry(String retryEvent) {
        // retryEvent is ignored: every retry goes to the records presenter.
        recordPresenter.onRetry();
    }

    private RadioGroup.OnCheckedChangeListener tabListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any id other than the records button, including the extract button, shows the form
            // and hides the list.
            boolean records = checkedId == R.id.rb_record;
            extractLayout.setVisibility(records ? View.GONE : View.VISIBLE);
            refreshListView.setVisibility(records ? View.VISIBLE : View.GONE);
            // The records are fetched the first time their tab opens, with the pull indicator
            // instead of the full-page loading that would hide the form.
            if (records && !recordsLoaded) {
                // Set before the refresh starts, so switching tabs back and forth during the first
                // load does not start a second one.
                recordsLoaded = true;
                recordPresenter.setFirstLoad(false);
                refreshListView.autoRefresh();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_extract:
                // The presenter reads the form through the getters below; a successful withdrawal
                // comes back as extractSuccess.
                withdrawPresenter.submitWithdraw();
                break;
            case R.id.tv_modify_psw:
                showModifyPswDialog();
                break;
            case R.id.tv_forget_psw:
                showForgetPswDialog();
                break;
            default:
                break;
        }
    }

    /****************************************** 提现 ******************************************/

    @Override
    public String getAmount() {
        return amountEdit.getText().toString().trim();
    }

    @Override
    public PayType getPayType() {
        // Only the WeChat button maps to WECHAT; any other id, including -1 when nothing is
        // checked, gives ALIPAY, which matches the default checked in initLoadingData.
        return payTypeGroup.getCheckedRadioButtonId() == R.id.rb_wechat ? PayType.WECHAT : PayType.ALIPAY;
    }

    @Override
    public String getPayPsw() {
        // Unlike the other fields, the password is not trimmed, so leading or trailing spaces are
        // sent as typed.
        return payPswEdit.getText().toString();
    }

    @Override
    public String getAccount() {
        return accountEdit.getText().toString().trim();
    }

    @Override
    public String getName() {
        return nameEdit.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString().trim();
    }

    @Override
    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * The presenter has already confirmed the application; the wallet shows the new balance when
     * it comes back.
     */
    @Override
    public void extractSuccess() {
        finish();
    }

    /****************************************** 提现记录 ******************************************/

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // true asks for the first page again.
            recordPresenter.loadRecords(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // false asks for the page after those already loaded.
            recordPresenter.loadRecords(false);
        }

        // Left empty: the end of the data is already passed to the list through setHasMoreData.
        @Override
        public void onNoMoreData(PullToRefreshBase<ListView> refreshView) {

        }
    };

    @Override
    public void showExtractRecords(List<ExtractRecordBean> extracts, boolean hasNext) {
        // hasNext tells the wrapper whether a pull-up may ask for another page; the indicator is
        // then closed whatever the result.
        recordAdapter.setItems(extracts);
        refreshListView.setHasMoreData(hasNext);
        onRefreshComplete();
    }

    @Override
    public void onRefreshComplete() {
        refreshListView.onRefreshComplete();
    }

    /**
     * A failed page load ends here too, so the pull indicator is closed as well.
     */
    @Override
    public void dismissLoadingView() {
        super.dismissLoadingView();
        // refreshListView is null until initLoadingViews runs, so a call before then only does the
        // base work.
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
    }

    /****************************************** 修改提现密码 ******************************************/

    private void showModifyPswDialog() {
        // The dialog and its three fields are built on first open and reused; later opens only
        // clear the fields.
        if (modifyPswDialog == null) {
            modifyPswDialog = new Dialog(this, R.style.quick_dialog_style);
            View view = View.inflate(this, R.layout.dialog_modify_extract_psw, null);
            beforePswEdit = (NoExpressionEditText) view.findViewById(R.id.et_before_psw);
            newPswEdit = (NoExpressionEditText) view.findViewById(R.id.et_new_psw);
            reNewPswEdit = (NoExpressionEditText) view.findViewById(R.id.et_re_psw);
            ((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyPswPresenter.submitModify();
                }
            });
            ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyPswDialog.dismiss();
                }
            });
            modifyPswDialog.setContentView(view);
        }
        // Cleared on every open, so a cancelled attempt leaves no passwords behind for the next
        // one.
        beforePswEdit.setText("");
        newPswEdit.setText("");
        reNewPswEdit.setText("");
        modifyPswDialog.show();
    }

    @Override
    public String getBeforepwd() {
        return beforePswEdit.getText().toString();
    }

    @Override
    public String getPasswd() {
        return newPswEdit.getText().toString();
    }

    @Override
    public String getRepasswd() {
        return reNewPswEdit.getText().toString();
    }

    @Override
    public void modifyExtractPswSuccess() {
        ToastUtils.showLongToast("提现密码修改成功");
        // The dialog is closed only here or by cancel, so a failed change keeps the typed values
        // for another try.
        modifyPswDialog.dismiss();
    }

    /****************************************** 忘记提现密码 ******************************************/

    private void showForgetPswDialog() {
        // Built on first open like the modify dialog; the timer is created with it because it
        // drives this dialog's send button.
        if (forgetPswDialog == null) {
            forgetPswDialog = new Dialog(this, R.style.quick_dialog_style);
            View view = View.inflate(this, R.layout.dialog_forget_extract_psw, null);
            resetPswEdit = (NoExpressionEditText) view.findViewById(R.id.et_psw);
            resetRePswEdit = (NoExpressionEditText) view.findViewById(R.id.et_re_psw);
            smsCodeEdit = (NoExpressionEditText) view.findViewById(R.id.et_validate);
            sendCodeButton = (Button) view.findViewById(R.id.btn_send_validate);
            sendCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code goes to the phone of the account, so no number is typed.
                    sendCodePresenter.updateOrderStatus(String.valueOf(ValidateCodeType.EXTRACT_FORGET_PSW.getCode()));
                }
            });
            ((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPswPresenter.submitPasswordReset();
                }
            });
            ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forgetPswDialog.dismiss();
                }
            });
            forgetPswDialog.setContentView(view);
            // 60 000 ms in 1 000 ms ticks; integer division drops the fraction, so 59 400 ms left
            // shows 59秒后可重发.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
                }

                @Override
                public void onFinish() {
                    // The button is disabled on each tick and given back only when the countdown
                    // ends.
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("获取验证码");
                }
            };
        }
        // Cleared on each open, so passwords and codes from an earlier attempt don't carry over.
        resetPswEdit.setText("");
        resetRePswEdit.setText("");
        smsCodeEdit.setText("");
        forgetPswDialog.show();
    }

    /**
     * The reset code has been sent.
     */
    @Override
    public void showSuccess() {
        ToastUtils.showToast("验证码已发送");
        // The countdown begins only once the send has succeeded, so a failed send leaves the
        // button enabled.
        countDownTimer.start();
    }

    @Override
    public String getPsw() {
        return resetPswEdit.getText().toString();
    }

    @Override
    public String getRepsw() {
        return resetRePswEdit.getText().toString();
    }

    @Override
    public String getSmsCode() {
        // The SMS code is trimmed, but the two new passwords are passed as typed.
        return smsCodeEdit.getText().toString().trim();
    }

    @Override
    public void forgetExtractInitPswSuccess() {
        ToastUtils.showLongToast("提现密码重置成功");
        forgetPswDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that ticks don't keep writing to the button after the activity is gone, and
        // any open dialog is dismissed before its window's activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (modifyPswDialog != null) {
            modifyPswDialog.dismiss();
        }
        if (forgetPswDialog != null) {
            forgetPswDialog.dismiss();
        }
        super.onDestroy();
    }
}
