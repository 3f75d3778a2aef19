/*
 * Holds an employee-list reply whose data is a list of entries, each with a numeric user id, a
 * name and a selected flag. Unlike most replies in this package, data is the list itself with no
 * wrapper object.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 员工列表
 */
public class GetEmpResponse {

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

    public static class DataBean {

        /**
         * A long, so ids beyond the int range fit; it reads 0 when never set.
         */
        private long userId;
        private String userName;
        /**
         * Starts as false on each new entry, and only setSelected changes it.
         */
        private boolean selected;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
