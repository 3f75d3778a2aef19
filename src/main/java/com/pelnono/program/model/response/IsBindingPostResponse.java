package com.pelnono.program.model.response;

/**
 * Envelope of whether the user is bound to a patrol post: code, msg and data true when bound.
 */
public class IsBindingPostResponse {

    private int code;
    private String msg;
    private boolean data;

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

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
