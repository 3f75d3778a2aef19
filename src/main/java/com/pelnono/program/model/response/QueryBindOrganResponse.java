/*
 * Holds the decoded reply with a status code, a message and one organization entry of id and name;
 * data is a single object, not a list.
 */
package com.pelnono.program.model.response;

/**
 * Envelope of the bound organizations: code, msg and the organization.
 */
public class QueryBindOrganResponse {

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
         * A String here, unlike the long organId in OrganDepartmentInfoResponse.EmpListBean, so
         * comparing the two needs a conversion.
         */
        private String organId;
        private String organName;

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }
    }
}
