/*
 * Holds the answer to an identity switch: code, message and a DataBean with the user id and token
 * to use next; the accessors only store and return these values.
 */
package com.pelnono.program.model.response;

/**
 * Envelope of an identity switch: code, msg and the user id and token to switch to.
 */
public class SwitchIdentityResponse {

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
         * userId reads 0 and token reads null until set, so a missing data section shows up only
         * as getData returning null.
         */
        private long userId;
        private String token;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
