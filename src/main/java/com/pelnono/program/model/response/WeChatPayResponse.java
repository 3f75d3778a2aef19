package com.pelnono.program.model.response;

import com.pelnono.program.model.pay.wx.WeChatPay;

/**
 * Envelope of a WeChat order: code, msg and the request the WeChat app is started with.
 */
public class WeChatPayResponse {

    private int code;
    private String msg;
    private WeChatPay.PayResult data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public WeChatPay.PayResult getData() {
        return data;
    }

    public void setData(WeChatPay.PayResult data) {
        this.data = data;
    }
}
