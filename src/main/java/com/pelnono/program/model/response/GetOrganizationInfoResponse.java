/*
 * Carries organization details, namely name, logo, building name and address, together with domain
 * and token strings, in a data object that implements Serializable so it can be passed on through
 * Java serialization apart from the reply that wrapped it.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;

/**
 * 组织信息，附带七牛上传凭证
 */
public class GetOrganizationInfoResponse {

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
     * Only this class is Serializable; the outer reply is not, so serializing the whole reply
     * would fail while serializing getData() works.
     */
    public static class DataBean implements Serializable {

        private String organName;
        private String organLogo;
        private String buildingName;
        private String buildingAddress;
        /**
         * domain and token are kept as plain strings; nothing here combines them, checks them or
         * tracks their expiry.
         */
        private String domain;
        private String token;

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getOrganLogo() {
            return organLogo;
        }

        public void setOrganLogo(String organLogo) {
            this.organLogo = organLogo;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getBuildingAddress() {
            return buildingAddress;
        }

        public void setBuildingAddress(String buildingAddress) {
            this.buildingAddress = buildingAddress;
        }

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
