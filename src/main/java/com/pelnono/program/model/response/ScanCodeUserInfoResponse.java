/*
 * Holds the decoded answer for a scanned code: a numeric code, a message and one DataBean that
 * describes the user and the organization the code points to. The getters and setters only store
 * and return their fields, with no copying or checks, so a missing data section leaves getData
 * returning null.
 */
package com.pelnono.program.model.response;

/**
 * Envelope of the user behind a scanned code: code, msg and the user.
 */
public class ScanCodeUserInfoResponse {

    private int code;
    private String msg;
    /**
     * Stays null until setData runs, so a caller must check it before reading any user field.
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

        private String account;
        private String deptName;
        private String headPortrait;
        /**
         * isJoin is an int whose values are not interpreted here; it reads 0 when never set.
         */
        private int isJoin;
        private String name;
        /**
         * organId reads 0 when never set, so a real 0 cannot be told apart from a missing value.
         */
        private long organId;
        private String organName;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public void setIsJoin(int isJoin) {
            this.isJoin = isJoin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getOrganId() {
            return organId;
        }

        public void setOrganId(long organId) {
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
