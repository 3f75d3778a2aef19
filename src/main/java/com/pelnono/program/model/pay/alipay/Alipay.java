/*
 * Takes an activity that is also the pay view, so results go back to that same screen. payV2 first
 * checks that the wallet app's package is installed. It then runs the blocking pay task on an IO
 * thread and delivers its map or its error on the main thread. onResult maps the status to success
 * or failure.
 */
package com.pelnono.program.model.pay.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alipay.sdk.app.PayTask;
import com.pelnono.program.model.pay.PayContract;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付宝支付：用服务器给的订单串调起支付宝 SDK 的 PayTask（在后台线程），
 * 结果回到界面的 PayContract。没有安装支付宝时直接按支付失败处理。
 */
public class Alipay {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    /** 支付宝返回的支付成功状态码 */
    private static final String STATUS_SUCCESS = "9000";

    private final Activity mActivity;
    private final PayContract mView;

    /**
     * The intersection type makes the caller pass one object that is both an Activity and a
     * PayContract.
     */
    public <A extends Activity & PayContract> Alipay(A activity) {
        mActivity = activity;
        mView = activity;
    }

    public void payV2(final String orderInfo) {
        if (!isAlipayInstalled()) {
            mView.showPayError(new Exception("未安装支付宝，支付未完成"));
            return;
        }
        // payV2 blocks until the user leaves the payment flow, so it runs on an IO thread, and its
        // result is delivered on the main thread where the view can be updated.
        Observable.fromCallable(() -> new PayTask(mActivity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResult, mView::showPayError);
    }

    private void onResult(Map<String, String> result) {
        // Any status other than the success code counts as failure, including a null result or a
        // missing status.
        String status = result == null ? null : result.get("resultStatus");
        if (STATUS_SUCCESS.equals(status)) {
            mView.showPaySuccess();
        } else {
            String memo = result == null ? null : result.get("memo");
            // The SDK's memo becomes the error message; an empty or missing memo falls back to a
            // generic text.
            mView.showPayError(new Exception(memo == null || memo.isEmpty() ? "支付未完成" : memo));
        }
    }

    private boolean isAlipayInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is caught below as false.
            mActivity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
