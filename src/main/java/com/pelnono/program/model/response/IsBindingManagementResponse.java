package com.pelnono.program.model.response;

/**
 * Envelope of whether the organization is bound to a management office: code, msg and data true
 * when bound.
 */
public class IsBindingManagementResponse {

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
