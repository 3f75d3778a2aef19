/*
 * Models the reply to binding a position; data is an untyped Object, so Gson fills it with maps,
 * lists or primitives as the JSON has them.
 */
package com.pelnono.program.model.response;

/**
 * 绑定岗位的结果
 */
public class AddUserPostResponse {

    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
