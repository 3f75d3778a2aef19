/*
 * Holds an exchange-record reply: a data wrapper with a list of records. Each record gives an id,
 * an integral amount, a business point amount, a creation time, a money amount, a puyType code and
 * a status. Amounts arrive and stay as strings, so any arithmetic requires parsing by the caller.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 兑换记录
 */
public class GetExchangeLogResponse {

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
         * Null until set, and getList returns the stored list. An empty list and a missing one
         * therefore differ, and both need handling.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private long guid;
            /**
             * integral, businessPoint and money are strings, so a value such as "10.50" keeps its
             * text form. Parsing with BigDecimal keeps the decimal digits exact when summing.
             */
            private String integral;
            private String businessPoint;
            private String createTime;
            private String money;
            /**
             * An int code used as is; it reads 0 when never set.
             */
            private int puyType;
            /**
             * Also an int that reads 0 when unset, and no set of valid values is defined in this
             * class.
             */
            private int status;

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getBusinessPoint() {
                return businessPoint;
            }

            public void setBusinessPoint(String businessPoint) {
                this.businessPoint = businessPoint;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getPuyType() {
                return puyType;
            }

            public void setPuyType(int puyType) {
                this.puyType = puyType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
