/*
 * Holds the server's answer listing the functions granted to a post: the code and msg of the
 * envelope, and data as a list of DataBean entries that each carry one functionId.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 岗位已有的权限
 */
public class GetPermissionResponse {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One granted function, identified only by its function id.
     */
    public static class DataBean {

        private String functionId;

        public String getFunctionId() {
            return functionId;
        }

        public void setFunctionId(String functionId) {
            this.functionId = functionId;
        }
    }
}
