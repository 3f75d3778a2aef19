/*
 * Describes one building unit: its name, area and status, an owner record, and two lists of
 * history rows, one of meter readings and one of tenants. The outer class adds the shared code and
 * message. Each nested bean is a plain holder with no logic, so every value reaches the caller
 * exactly as it was set. Object fields and lists are null until set.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 单元详情：面积、状态、业主、抄表记录与租户记录
 */
public class BuildingUnitDetailResponse {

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

        private String unitName;
        /**
         * Kept as text rather than a number, so any arithmetic or comparison on the area needs
         * parsing first and must cope with a null or non-numeric value.
         */
        private String area;
        /**
         * A primitive int, so an unset status reads 0 and cannot be told apart from a status that
         * was set to 0.
         */
        private int status;
        /**
         * Null until set; check it before reading the name or account.
         */
        private UserInfoBean userInfo;
        /**
         * Either list may be null or empty; nothing here ties readings to tenant rows or orders
         * them.
         */
        private List<MeterReadListBean> meterReadList;
        private List<LesseeLogListBean> lesseeLogList;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<MeterReadListBean> getMeterReadList() {
            return meterReadList;
        }

        public void setMeterReadList(List<MeterReadListBean> meterReadList) {
            this.meterReadList = meterReadList;
        }

        public List<LesseeLogListBean> getLesseeLogList() {
            return lesseeLogList;
        }

        public void setLesseeLogList(List<LesseeLogListBean> lesseeLogList) {
            this.lesseeLogList = lesseeLogList;
        }

        public static class UserInfoBean {

            private String name;
            private String account;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }
        }

        public static class MeterReadListBean {

            private String project;
            /**
             * Usage and reading are both strings, so totals such as summing dosage over rows, like
             * "12" plus "3" giving 15, need each value parsed first.
             */
            private String dosage;
            private String meterReadUsername;
            private String meterRead;

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public String getDosage() {
                return dosage;
            }

            public void setDosage(String dosage) {
                this.dosage = dosage;
            }

            public String getMeterReadUsername() {
                return meterReadUsername;
            }

            public void setMeterReadUsername(String meterReadUsername) {
                this.meterReadUsername = meterReadUsername;
            }

            public String getMeterRead() {
                return meterRead;
            }

            public void setMeterRead(String meterRead) {
                this.meterRead = meterRead;
            }
        }

        public static class LesseeLogListBean {

            private String organName;
            private String contacts;
            /**
             * The start date is plain text with no parsing or format check here, so sorting these
             * rows by date needs the caller to parse it.
             */
            private String startDate;

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }
        }
    }
}
