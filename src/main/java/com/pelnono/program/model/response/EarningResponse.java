/*
 * Wraps a result code and message around two amounts, earning and sosEarning, both held as
 * strings.
 */
package com.pelnono.program.model.response;

/**
 * 收益汇总
 */
public class EarningResponse {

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
         * Text, not numbers, so adding the two amounts, for example "10.5" and "2" to get 12.5,
         * needs each parsed first, with null meaning unset.
         */
        private String earning;
        private String sosEarning;

        public String getEarning() {
            return earning;
        }

        public void setEarning(String earning) {
            this.earning = earning;
        }

        public String getSosEarning() {
            return sosEarning;
        }

        public void setSosEarning(String sosEarning) {
            this.sosEarning = sosEarning;
        }
    }
}
