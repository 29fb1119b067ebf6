/*
 * Checks and submits a withdrawal request for the member. submitWithdraw checks the amount on an
 * ExtractView in three steps: present, at least 100, and not above the balance. It shows a toast
 * for the first check that fails. If all checks pass, it shows a dialog loader and sends the pay
 * type code, the md5Hex of the pay password, the account, name, amount and remark through
 * ModifyInfoRequest. The answer comes back through StringMessageView, where success tells the view
 * and shows a toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.common.SignatureHelper;
import com.ralvedex.goplay.model.contract.StringMessageView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ExtractView;
import com.ralvedex.goplay.request2.ModifyInfoRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.math.BigDecimal;

public class WithdrawPresenter extends BasePresenter implements StringMessageView {

    private final ExtractView withdrawView;
    private final ModifyInfoRequest withdrawModel;

    public WithdrawPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        withdrawView = (ExtractView) baseView;
        withdrawModel = new ModifyInfoRequest(this);
    }

    public void submitWithdraw() {
        if (EmptyUtils.isEmptyString(withdrawView.getAmount())) {
            ToastUtils.showLongToast("请输入提现金额");
        } else if (new BigDecimal(withdrawView.getAmount()).compareTo(new BigDecimal(100)) < 0) {
            ToastUtils.showLongToast("最少提现金额为100");
        } else if (new BigDecimal(withdrawView.getAmount()).compareTo(withdrawView.getBalance()) == 1) {
            ToastUtils.showLongToast("提现金额超过了您的余额");
        } else {
            withdrawView.showDialogLoading();
            withdrawModel.modifyInfo(App.getMemberId(), String.valueOf(withdrawView.getPayType().getCode()), false, SignatureHelper.md5Hex(withdrawView.getPayPsw()), withdrawView.getAccount(), withdrawView.getName(), withdrawView.getAmount(), withdrawView.getRemark());
        }
    }

    @Override
    public void showMessage(String msg) {
        if (isActivityAlive()) {
            withdrawView.dismissLoadingView();
            withdrawView.extractSuccess();
            ToastUtils.showLongToast("申请提现成功");
        }
    }

    @Override
    public void onCancel() {
        withdrawView.dismissLoadingView();
        withdrawModel.cancel();
    }

    @Override
    public void onRetry() {
        withdrawView.showDialogLoading();
        withdrawModel.retry();
    }

    @Override
    public void onNetworkError() {
        withdrawView.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        withdrawView.dismissLoadingView();
        ToastUtils.showLongToast(msg);
    }
}
