/*
 * Holds one page of tenant verification records. data wraps a list, and each record has a long
 * guid, a creation date string, an int authenStatus and a nested userInfo with an account and the
 * building, rid and unit names. Readers go from data to list to record to userInfo. userInfo is
 * null for a record where it was never set, so its fields need a guard before display.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 租户认证审核分页列表
 */
public class GetTenantAuditResponse {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private long guid;
            /**
             * createDate stays as text and is never parsed here.
             */
            private String createDate;
            /**
             * authenStatus is the raw int as set; which number means which review state is decided
             * by the code that reads it, and an unset value reads 0.
             */
            private int authenStatus;
            private UserInfoBean userInfo;

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getAuthenStatus() {
                return authenStatus;
            }

            public void setAuthenStatus(int authenStatus) {
                this.authenStatus = authenStatus;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public static class UserInfoBean {

                /**
                 * The location comes as three separate names; showing one address string means
                 * joining them at the point of display and skipping any that are null.
                 */
                private String account;
                private String buildingName;
                private String ridName;
                private String unitName;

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

                public String getRidName() {
                    return ridName;
                }

                public void setRidName(String ridName) {
                    this.ridName = ridName;
                }

                public String getUnitName() {
                    return unitName;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }
            }
        }
    }
}
