/*
 * Holds a status code, a message and one data object with two int amounts, bp and integral,
 * through plain getters and setters.
 */
package com.pelnono.program.model.response;

/**
 * 商机点、积分与现金的兑换比例
 */
public class GetBpRate {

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
         * Both amounts default to 0 when never set, so a caller dividing one by the other must
         * guard against zero.
         */
        private int bp;
        private int integral;

        public int getBp() {
            return bp;
        }

        public void setBp(int bp) {
            this.bp = bp;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }
    }
}
