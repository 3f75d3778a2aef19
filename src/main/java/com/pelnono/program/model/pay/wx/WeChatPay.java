/*
 * Turns the server's order parameters into a WeChat pay request and sends it through the WeChat
 * open SDK, reporting only start-up failures to the pay view. A null parameter set, a missing
 * WeChat app or a rejected send each end in showPayError. When the send succeeds, nothing is
 * reported here.
 */
package com.pelnono.program.model.pay.wx;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.program.model.pay.PayContract;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;

/**
 * 微信支付：用服务器下单返回的参数调起微信。没有安装微信或请求发不出去时按支付失败处理；
 * 支付结果由微信回调，这里只负责发起。
 */
public class WeChatPay {

    private final Activity mActivity;
    private final PayContract mView;

    public <A extends Activity & PayContract> WeChatPay(A activity) {
        mActivity = activity;
        mView = activity;
    }

    public void pay(PayResult result) {
        if (result == null) {
            mView.showPayError(new Exception("支付参数为空"));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity.getApplicationContext(), result.getAppid());
        if (!api.isWXAppInstalled()) {
            mView.showPayError(new Exception("未安装微信，支付未完成"));
            return;
        }
        // The app id is registered with the API before any request is sent.
        api.registerApp(result.getAppid());
        PayReq req = new PayReq();
        // Each PayReq field is copied unchanged from the server's values, so the sign must already
        // match exactly these values.
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.packageValue = result.getPackageValue();
        req.sign = result.getSign();
        // A true return only means the request was handed over to WeChat.
        if (!api.sendReq(req)) {
            mView.showPayError(new Exception("微信支付调起失败"));
        }
    }

    /**
     * 服务器统一下单后返回的调起微信支付所需参数
     */
    public static class PayResult implements Serializable {
        /**
         * The field names match the server's JSON keys, which Gson maps by name.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp stays a string because PayReq.timeStamp takes a string.
         */
        private String timestamp;
        /**
         * package is a reserved word in Java, so the field gets another name and is mapped back to
         * the JSON key here.
         */
        @SerializedName("package")
        private String packageValue;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
