/*
 * View callbacks reporting payment success, optionally with count, text and WeChat result, or
 * failure.
 */
package com.pelnono.program.model.pay;

import com.pelnono.program.model.pay.wx.WeChatPay;

public interface PayContract {
    /* 支付成功 */
    void showPaySuccess();

    void showPaySuccess(int count, String word, WeChatPay.PayResult result);

    /* 支付失败 */
    void showPayError(Throwable error);
}
