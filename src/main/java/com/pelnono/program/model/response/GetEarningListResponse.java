/*
 * Holds an earning-list reply as a code, a message and a data wrapper. The wrapper's list has one
 * entry per earning, each with an organ name, a creation time and a bp value, all kept as strings.
 * Fields are only stored and returned by plain getters and setters, with no checks or conversion.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 收益明细
 */
public class GetEarningListResponse {

    /**
     * An int, so it reads 0 until setCode is called.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setList is called. getList returns the stored reference itself, so edits made
         * through it change this object.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String organName;
            private String createTime;
            private String bp;

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getBp() {
                return bp;
            }

            public void setBp(String bp) {
                this.bp = bp;
            }
        }
    }
}
