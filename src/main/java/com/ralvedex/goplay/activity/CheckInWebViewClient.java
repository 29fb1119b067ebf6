package com.ralvedex.goplay.activity;

/**
 * Merchant sign-up pages load as the instruction pages do, with their own error text.
 */
class CheckInWebViewClient extends InstructionsWebViewClient {

    CheckInWebViewClient(CheckInActivity owner) {
        super(owner, "商家入驻页面加载失败,点我重试");
    }
}
