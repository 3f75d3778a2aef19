/*
 * Holds a result code, message and an int data value, each with plain accessors and no logic.
 */
package com.pelnono.program.model.response;

/**
 * 检查结果，data 为 1 时表示通过
 */
public class CheckResponse {

    private int code;
    private String msg;
    /**
     * A primitive int, so if data is never set it reads 0 rather than null.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
