/*
 * Holds a status code, a message and a list of members, each carrying only a userName. The member
 * type is Serializable while the outer response is not, so single entries can go through Java
 * serialization but the whole response cannot.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 部门成员
 */
public class GetDeptMemberResponse {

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
     * Implements Serializable with one String field, so its instances can be written and read with
     * Java object streams.
     */
    public static class DataBean implements Serializable {

        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
