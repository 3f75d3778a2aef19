/*
 * Holds a building operations summary reply whose data block gives earning, consume and message as
 * three strings.
 */
package com.pelnono.program.model.response;

/**
 * 楼宇经营概况：收入、支出与消息
 */
public class GetHbResponse {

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
         * earning and consume stay as text, so an amount like "1200.00" must be parsed before
         * summing or comparing. Both are null until set.
         */
        private String earning;
        private String consume;
        /**
         * Separate from the outer msg field; this one belongs to the data block.
         */
        private String message;

        public String getEarning() {
            return earning;
        }

        public void setEarning(String earning) {
            this.earning = earning;
        }

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
