/*
 * Carries one month of duty days as a list of date and flag pairs, both strings, so any parsing of
 * the date or reading of the flag is left to the caller.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 值班日历：某月每天是否有班
 */
public class GetMyWordDaysResponse {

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

        private String date;
        /**
         * A String, not a boolean, with no accepted values defined here.
         */
        private String flag;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
