/*
 * Carries the result of fetching one report's details as a tree of plain value holders. The outer
 * object pairs an int code and a msg string with a DataBean, and the DataBean groups a single
 * OtherReportBillBean, a list of CommAccessoryListBean entries and a tasks value of unfixed type.
 * No member holds logic: every getter hands back the stored reference and every setter overwrites
 * it. Readers walk down from getData() and must check each level for null before going deeper.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 其他报告详情
 */
public class GetOtherRBDetailResponse {

    /**
     * Primitive int, so it reads 0 until setCode is called, and an unset code cannot be told apart
     * from a code of 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, and every detail field below is reached through this
     * reference.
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

        private OtherReportBillBean otherReportBill;
        /**
         * getCommAccessoryList returns this same list object, not a copy, so adding or removing
         * entries through it changes this bean.
         */
        private List<CommAccessoryListBean> commAccessoryList;
        /**
         * Declared as Object, so callers must check its runtime type before casting; nothing in
         * this class limits what it holds.
         */
        private Object tasks;

        public OtherReportBillBean getOtherReportBill() {
            return otherReportBill;
        }

        public void setOtherReportBill(OtherReportBillBean otherReportBill) {
            this.otherReportBill = otherReportBill;
        }

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public Object getTasks() {
            return tasks;
        }

        public void setTasks(Object tasks) {
            this.tasks = tasks;
        }

        /**
         * Every field here is a String except status, so values such as createDate stay as raw
         * text and any parsing or formatting happens in the caller.
         */
        public static class OtherReportBillBean {

            private String guid;
            private String reportTitle;
            private String reportKeyword;
            private String reportTypeName;
            private String deptName;
            private String userName;
            private String createDate;
            private String reportContent;
            /**
             * Kept as a bare int with no named constants in this class, so its values gain meaning
             * only where they are compared; it reads 0 until set.
             */
            private int status;
            /**
             * This and directorComment are separate strings, each null until set, so a reader
             * showing both must handle either being absent.
             */
            private String manageComment;
            private String directorComment;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getReportTitle() {
                return reportTitle;
            }

            public void setReportTitle(String reportTitle) {
                this.reportTitle = reportTitle;
            }

            public String getReportKeyword() {
                return reportKeyword;
            }

            public void setReportKeyword(String reportKeyword) {
                this.reportKeyword = reportKeyword;
            }

            public String getReportTypeName() {
                return reportTypeName;
            }

            public void setReportTypeName(String reportTypeName) {
                this.reportTypeName = reportTypeName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getReportContent() {
                return reportContent;
            }

            public void setReportContent(String reportContent) {
                this.reportContent = reportContent;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getManageComment() {
                return manageComment;
            }

            public void setManageComment(String manageComment) {
                this.manageComment = manageComment;
            }

            public String getDirectorComment() {
                return directorComment;
            }

            public void setDirectorComment(String directorComment) {
                this.directorComment = directorComment;
            }
        }

        public static class CommAccessoryListBean {

            /**
             * Each entry holds a single path string and nothing else, so two entries with the same
             * path cannot be told apart.
             */
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
