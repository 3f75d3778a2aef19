/*
 * Holds the answer for one tenant audit: a code, a message and a DataBean with two int states and
 * a UserInfoBean describing a user. All values are stored as given and returned without copying or
 * checks.
 */
package com.pelnono.program.model.response;

/**
 * Envelope of one tenant audit: code, msg and the audit.
 */
public class TenantAuditDetailResponse {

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
         * authenStatus and isHandle are ints whose meanings are not defined here; both read 0 when
         * never set, so an absent value looks the same as 0.
         */
        private int authenStatus;
        private int isHandle;
        /**
         * userInfo is null when the answer has no user section, so reading its fields needs a null
         * check first.
         */
        private UserInfoBean userInfo;

        public int getAuthenStatus() {
            return authenStatus;
        }

        public void setAuthenStatus(int authenStatus) {
            this.authenStatus = authenStatus;
        }

        public int getIsHandle() {
            return isHandle;
        }

        public void setIsHandle(int isHandle) {
            this.isHandle = isHandle;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {

            /**
             * Every user field is a String and null until set; none is trimmed or validated, so an
             * empty string and a missing value stay distinct.
             */
            private String account;
            private String buildingName;
            private String industry;
            private String name;
            private String organName;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }
        }
    }
}
