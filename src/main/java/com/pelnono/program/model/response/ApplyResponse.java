/*
 * Carries a submission's result code and message; until set, code reads 0 and msg reads null.
 */
package com.pelnono.program.model.response;

/**
 * 通用提交结果：只带 code 与 msg
 */
public class ApplyResponse {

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
