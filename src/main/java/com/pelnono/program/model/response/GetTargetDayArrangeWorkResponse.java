/*
 * Holds one day's duty arrangement as a three-level tree. The data part has a note and a list of
 * departments, each department has a name and a list of details, and each detail names a person,
 * their phone and a value string. Readers walk data, then list, then each department's details.
 * Any level is null when it was never set, so each step needs a null check before it is looped
 * over.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 某天各部门的值班安排
 */
public class GetTargetDayArrangeWorkResponse {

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

        private String note;
        /**
         * Departments are kept in the order they were set; the field is null, not empty, when
         * never assigned.
         */
        private List<ListBean> list;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String deptName;
            /**
             * One department may list several people; an empty list is a department with nobody
             * shown under it.
             */
            private List<DetailsBean> details;

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }

            public static class DetailsBean {

                private String userName;
                private String userPhone;
                /**
                 * value is kept as an opaque string; nothing here parses or checks it.
                 */
                private String value;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserPhone() {
                    return userPhone;
                }

                public void setUserPhone(String userPhone) {
                    this.userPhone = userPhone;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
