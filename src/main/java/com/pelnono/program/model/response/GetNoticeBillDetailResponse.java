/*
 * Carries one notice bill in detail, with code and msg beside a data wrapper holding the bill and
 * its list of attachment paths. The bill's noticeContent field carries Gson's SerializedName
 * annotation, so when Gson maps this class the JSON key content fills that field and a key named
 * noticeContent does not. Everything else is stored and returned as set, with no copies or checks.
 */
package com.pelnono.program.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 通知单详情
 */
public class GetNoticeBillDetailResponse {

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

        private NoticeBillBean noticeBill;
        /**
         * Attachment entries, each holding only a path; null until set.
         */
        private List<AccessoryFilesBean> accessoryFiles;

        public NoticeBillBean getNoticeBill() {
            return noticeBill;
        }

        public void setNoticeBill(NoticeBillBean noticeBill) {
            this.noticeBill = noticeBill;
        }

        public List<AccessoryFilesBean> getAccessoryFiles() {
            return accessoryFiles;
        }

        public void setAccessoryFiles(List<AccessoryFilesBean> accessoryFiles) {
            this.accessoryFiles = accessoryFiles;
        }

        public static class NoticeBillBean {

            private String guid;
            private String noticeTitle;
            /**
             * Int status with no allowed values defined here; reads 0 until set.
             */
            private int status;
            private String keyword;
            /**
             * Notice targets are split into department, employee and customer names, each a single
             * string rather than a list.
             */
            private String noticeDeptName;
            private String noticeEmpName;
            private String noticeCusName;
            /**
             * A separate field from noticeDeptName; the two are set independently.
             */
            private String deptName;
            private String createDate;
            /**
             * Renaming the Java field leaves the Gson mapping unchanged, but changing the
             * annotation's value changes which JSON key fills it; the getter and setter keep the
             * noticeContent name.
             */
            @SerializedName("content")
            private String noticeContent;
            /**
             * Free text; null until set.
             */
            private String directorComment;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getNoticeDeptName() {
                return noticeDeptName;
            }

            public void setNoticeDeptName(String noticeDeptName) {
                this.noticeDeptName = noticeDeptName;
            }

            public String getNoticeEmpName() {
                return noticeEmpName;
            }

            public void setNoticeEmpName(String noticeEmpName) {
                this.noticeEmpName = noticeEmpName;
            }

            public String getNoticeCusName() {
                return noticeCusName;
            }

            public void setNoticeCusName(String noticeCusName) {
                this.noticeCusName = noticeCusName;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public void setNoticeContent(String noticeContent) {
                this.noticeContent = noticeContent;
            }

            public String getDirectorComment() {
                return directorComment;
            }

            public void setDirectorComment(String directorComment) {
                this.directorComment = directorComment;
            }
        }

        /**
         * Same single-path shape as the attachment bean in the notice detail reply, but a separate
         * class, so the two are not interchangeable in code.
         */
        public static class AccessoryFilesBean {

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
