/*
 * Holds just a result code and message for a phone check; code reads 0 and msg null until set.
 */
package com.pelnono.program.model.response;

/**
 * 手机号是否可用
 */
public class CheckPhoneResponse {

    private int code;
    private String msg;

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
}
