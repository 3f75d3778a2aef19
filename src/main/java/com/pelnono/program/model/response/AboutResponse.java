/*
 * Models the server's reply for the about page as a code, a message and a data object holding the
 * contact channels and the release text. Gson fills it by field name, so each field must keep the
 * JSON key's spelling.
 */
package com.pelnono.program.model.response;

/**
 * 关于我们：客服微信、电话、邮箱、网址与版权信息
 */
public class AboutResponse {

    /**
     * The status code stays 0 when the reply has no code field, since an int cannot be null.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so readers must check it before use.
     */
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

        private String wechat;
        private String serviceTel;
        private String email;
        private String website;
        /**
         * The release text is read as plain text under the JSON key of the same name.
         */
        private String releaseAll;

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getReleaseAll() {
            return releaseAll;
        }

        public void setReleaseAll(String releaseAll) {
            this.releaseAll = releaseAll;
        }
    }
}
