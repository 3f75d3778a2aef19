package com.pelnono.program.model.response;

/**
 * Envelope of a register or password reset step: code and msg.
 */
public class RegisterResponse {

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
