/*
 * Lists departments, each with ids, name, ordering number, type, a selection flag and its own list
 * of employees. The outer class adds the shared code and message. Employees repeat the department
 * and organization ids as their own fields, and every value, including both selection flags, is
 * stored independently with no logic linking one to another.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门及其员工
 */
public class DepartmentListResponse {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A long, so ids beyond the int range fit; an unset id reads 0.
         */
        private long guid;
        private long organId;
        private String deptName;
        private int no;
        private int type;
        /**
         * Setting this flag leaves each employee's own selected flag unchanged; selecting a whole
         * department means walking empList and setting each one.
         */
        private boolean selected;
        /**
         * Null until set; a department with no employees may hold null or an empty list.
         */
        private List<EmpListBean> empList;

        public long getGuid() {
            return guid;
        }

        public void setGuid(long guid) {
            this.guid = guid;
        }

        public long getOrganId() {
            return organId;
        }

        public void setOrganId(long organId) {
            this.organId = organId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<EmpListBean> getEmpList() {
            return empList;
        }

        public void setEmpList(List<EmpListBean> empList) {
            this.empList = empList;
        }

        /**
         * Serializable on its own, unlike the department bean; its fields are primitives, Strings
         * and an ArrayList of Strings, so an employee can be serialized without its department.
         */
        public static class EmpListBean implements Serializable {

            private long guid;
            private long userId;
            /**
             * deptId and organId are copied per employee and are not checked against the enclosing
             * department's guid and organId, so the two can disagree.
             */
            private long deptId;
            private long organId;
            private int type;
            private String userName;
            private String account;
            /**
             * The post name is one string while postIds holds a list; nothing here keeps the two
             * in step.
             */
            private String post;
            private int no;
            private boolean selected;
            /**
             * Declared as ArrayList rather than List, so setter callers must pass an ArrayList;
             * the getter returns the stored list itself, so changes made through it alter this
             * employee.
             */
            private ArrayList<String> postIds;

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public long getDeptId() {
                return deptId;
            }

            public void setDeptId(long deptId) {
                this.deptId = deptId;
            }

            public long getOrganId() {
                return organId;
            }

            public void setOrganId(long organId) {
                this.organId = organId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public int getNo() {
                return no;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public ArrayList<String> getPostIds() {
                return postIds;
            }

            public void setPostIds(ArrayList<String> postIds) {
                this.postIds = postIds;
            }
        }
    }
}
