/*
 * Holds a status code, a message and one data object that wraps the record list, so readers go
 * through getData().getList() rather than receiving a bare list. Each record keeps explains,
 * createTime and businessPoint, all as Strings, with no parsing.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 商机点记录
 */
public class GetBpLogResponse {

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
         * Null until setList runs; both getData() and getList() can return null, so check each
         * level before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String explains;
            /**
             * Kept as the raw string; any date handling must parse it first.
             */
            private String createTime;
            /**
             * A String, not a number, so totals or comparisons need an explicit conversion that
             * can fail on a malformed value.
             */
            private String businessPoint;

            public String getExplains() {
                return explains;
            }

            public void setExplains(String explains) {
                this.explains = explains;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getBusinessPoint() {
                return businessPoint;
            }

            public void setBusinessPoint(String businessPoint) {
                this.businessPoint = businessPoint;
            }
        }
    }
}
