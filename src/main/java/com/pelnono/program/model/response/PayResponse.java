/*
 * Holds the decoded reply to a pay request: a status code, a message and a data object carrying a
 * single order string.
 */
package com.pelnono.program.model.response;

/**
 * Envelope of an Alipay order: code, msg and the order string for the payment app.
 */
public class PayResponse {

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
         * Holds the whole order string as received; this class does not parse, sign or validate
         * it.
         */
        private String app;

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }
    }
}
