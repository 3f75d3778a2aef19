/*
 * Holds point balances for a user or company: data has seven int counters, integral and
 * conIntegral plus five business-point figures. Only DataBean is Serializable, so the balances can
 * be passed on by Java serialization without the envelope around them.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;

/**
 * 个人或公司的积分与商机点
 */
public class GetUserMoneyResponse {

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

    /**
     * No serialVersionUID is declared, so adding or removing a counter changes the computed
     * version, and older serialized copies fail to read.
     */
    public static class DataBean implements Serializable {

        /**
         * Every counter is an int, so a value above 2,147,483,647 cannot be held; a counter that
         * is never set reads 0, which can't be told apart from a real zero.
         */
        private int integral;
        private int conIntegral;
        private int businessPoint;
        /**
         * Each business-point figure is stored on its own; none is derived from or checked against
         * the others.
         */
        private int conBusinessPoint;
        private int buyBusinessPoint;
        private int incomeBusinessPoint;
        private int consumeBusinessPoint;

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getConIntegral() {
            return conIntegral;
        }

        public void setConIntegral(int conIntegral) {
            this.conIntegral = conIntegral;
        }

        public int getBusinessPoint() {
            return businessPoint;
        }

        public void setBusinessPoint(int businessPoint) {
            this.businessPoint = businessPoint;
        }

        public int getConBusinessPoint() {
            return conBusinessPoint;
        }

        public void setConBusinessPoint(int conBusinessPoint) {
            this.conBusinessPoint = conBusinessPoint;
        }

        public int getBuyBusinessPoint() {
            return buyBusinessPoint;
        }

        public void setBuyBusinessPoint(int buyBusinessPoint) {
            this.buyBusinessPoint = buyBusinessPoint;
        }

        public int getIncomeBusinessPoint() {
            return incomeBusinessPoint;
        }

        public void setIncomeBusinessPoint(int incomeBusinessPoint) {
            this.incomeBusinessPoint = incomeBusinessPoint;
        }

        public int getConsumeBusinessPoint() {
            return consumeBusinessPoint;
        }

        public void setConsumeBusinessPoint(int consumeBusinessPoint) {
            this.consumeBusinessPoint = consumeBusinessPoint;
        }
    }
}
