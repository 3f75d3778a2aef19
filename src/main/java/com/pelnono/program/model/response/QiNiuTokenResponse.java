/*
 * Holds the decoded reply for an upload token: a status code, a message and a data object with a
 * token string and a domain string.
 */
package com.pelnono.program.model.response;

/**
 * Envelope of the Qiniu upload token: code, msg and the token with its domain.
 */
public class QiNiuTokenResponse {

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
     * Both values are stored as received; nothing here joins the domain to an uploaded key or
     * checks whether the token has expired.
     */
    public static class DataBean {

        private String domain;
        private String token;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
