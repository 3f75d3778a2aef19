/*
 * Holds a status code, a message and a list of accounts, each with a numeric guid, an int type, an
 * int status and an account string, through plain getters and setters.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 收款账户
 */
public class GetCollectionAccountListResponse {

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

        private long guid;
        /**
         * A primitive int that defaults to 0; no constants here say what each type value means.
         */
        private int type;
        /**
         * Also a primitive int defaulting to 0, with no named states defined in this code.
         */
        private int status;
        /**
         * Stored exactly as given; nothing here masks or formats it.
         */
        private String account;

        public long getGuid() {
            return guid;
        }

        public void setGuid(long guid) {
            this.guid = guid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
