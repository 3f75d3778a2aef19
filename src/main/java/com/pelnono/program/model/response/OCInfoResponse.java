/*
 * Holds the owners committee binding reply: code and msg, then a DataBean with an int status and
 * two nested records. One record describes the committee organ, and the other describes management
 * with area, building and type. DataBean and both nested records implement Serializable, but the
 * outer envelope does not. The data part can therefore be written with Java serialization on its
 * own, while the whole reply cannot. Members are plain accessor pairs, and unset fields read as
 * null or 0.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;

/**
 * Envelope of the owners committee binding: code, msg and its status with the bound committee.
 */
public class OCInfoResponse {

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
     * Serialization works for the whole tree only because both nested types also implement
     * Serializable and every other field is a String or primitive. A new field of a
     * non-serializable type would make writing fail at run time with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Either nested record may be null. status is a separate field, and nothing here ties its
         * value to which records are present.
         */
        private ManagementInfoBean managementInfo;
        private OwnersComInfoBean ownersComInfo;
        /**
         * status is an int code whose meaning is left to the caller; an unset value is 0.
         */
        private int status;

        public ManagementInfoBean getManagementInfo() {
            return managementInfo;
        }

        public void setManagementInfo(ManagementInfoBean managementInfo) {
            this.managementInfo = managementInfo;
        }

        public OwnersComInfoBean getOwnersComInfo() {
            return ownersComInfo;
        }

        public void setOwnersComInfo(OwnersComInfoBean ownersComInfo) {
            this.ownersComInfo = ownersComInfo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class OwnersComInfoBean implements Serializable {

            private String account;
            private String address;
            private String name;
            /**
             * organId is a long, so ids beyond the int range fit. 0 is read both when unset and
             * for a real id of 0.
             */
            private long organId;
            private String organName;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

        public static class ManagementInfoBean implements Serializable {

            private String account;
            private String address;
            /**
             * area is text, not a number, so sums or comparisons need parsing first.
             */
            private String area;
            private String buildingName;
            private String name;
            private String organName;
            /**
             * type is an int code; this class defines none of its values.
             */
            private int type;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
