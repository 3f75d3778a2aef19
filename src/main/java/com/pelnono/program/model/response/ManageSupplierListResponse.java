/*
 * Carries a supplier list reply as code and msg, plus a DataBean whose list holds one ListBean per
 * supplier organ. Every member is a plain accessor pair that stores or returns its field
 * unchanged, so all checking falls to the caller. Unset numbers read as 0, and unset strings and
 * lists read as null.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the managed suppliers: code, msg and one page of suppliers.
 */
public class ManageSupplierListResponse {

    /**
     * A primitive int, so a missing code reads as 0.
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * optUserId and organId are longs, so ids beyond the int range fit. An absent id reads
             * as 0.
             */
            private long optUserId;
            private String organAddress;
            private long organId;
            private String organName;
            /**
             * vipType is an int code whose values are not defined here, so callers compare it
             * against their own constants.
             */
            private int vipType;
            /**
             * years is text, not a number, so any arithmetic on it needs parsing first.
             */
            private String years;

            public long getOptUserId() {
                return optUserId;
            }

            public void setOptUserId(long optUserId) {
                this.optUserId = optUserId;
            }

            public String getOrganAddress() {
                return organAddress;
            }

            public void setOrganAddress(String organAddress) {
                this.organAddress = organAddress;
            }

            public long getOrganId() {
                return organId;
            }

            public void setOrganId(long organId) {
                this.organId = organId;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public int getVipType() {
                return vipType;
            }

            public void setVipType(int vipType) {
                this.vipType = vipType;
            }

            public String getYears() {
                return years;
            }

            public void setYears(String years) {
                this.years = years;
            }
        }
    }
}
