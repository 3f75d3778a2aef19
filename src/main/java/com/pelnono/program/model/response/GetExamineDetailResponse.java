/*
 * Holds a property inspection detail reply whose data block is the inspection itself rather than a
 * wrapper. It gives the title, inspected object, date, leader, members, creator, content, status
 * and improvement comment. Two attachment lists sit on it, one for the inspection and one for the
 * reply, and each element wraps a single path string. Everything is stored and returned as given
 * by plain accessors.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 物业检查详情
 */
public class GetExamineDetailResponse {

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
         * A long here, so it reads 0 when never set, while the emergency bill and inspection rows
         * keep guid as a string.
         */
        private long guid;
        private String title;
        private String examineObjName;
        private String examineDate;
        private String examineLead;
        /**
         * A single string, not a list; nothing here splits it into separate names.
         */
        private String examineMember;
        private String userName;
        private String createDate;
        private String content;
        /**
         * An int that reads 0 when unset, and the setter enforces no allowed range.
         */
        private int status;
        /**
         * Free text kept as given; null until set.
         */
        private String improveComment;
        /**
         * Separate from replyAccessoryList. The two lists use distinct element classes, so paths
         * cannot move between them without copying into the other type.
         */
        private List<AccessoryListBean> accessoryList;
        /**
         * Null until set, and the getter returns the stored list itself.
         */
        private List<ReplyAccessoryListBean> replyAccessoryList;

        public long getGuid() {
            return guid;
        }

        public void setGuid(long guid) {
            this.guid = guid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getExamineObjName() {
            return examineObjName;
        }

        public void setExamineObjName(String examineObjName) {
            this.examineObjName = examineObjName;
        }

        public String getExamineDate() {
            return examineDate;
        }

        public void setExamineDate(String examineDate) {
            this.examineDate = examineDate;
        }

        public String getExamineLead() {
            return examineLead;
        }

        public void setExamineLead(String examineLead) {
            this.examineLead = examineLead;
        }

        public String getExamineMember() {
            return examineMember;
        }

        public void setExamineMember(String examineMember) {
            this.examineMember = examineMember;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getImproveComment() {
            return improveComment;
        }

        public void setImproveComment(String improveComment) {
            this.improveComment = improveComment;
        }

        public List<AccessoryListBean> getAccessoryList() {
            return accessoryList;
        }

        public void setAccessoryList(List<AccessoryListBean> accessoryList) {
            this.accessoryList = accessoryList;
        }

        public List<ReplyAccessoryListBean> getReplyAccessoryList() {
            return replyAccessoryList;
        }

        public void setReplyAccessoryList(List<ReplyAccessoryListBean> replyAccessoryList) {
            this.replyAccessoryList = replyAccessoryList;
        }

        /**
         * Its only member is a path string, the same shape as ReplyAccessoryListBean, yet the two
         * types are not interchangeable in Java.
         */
        public static class AccessoryListBean {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * Mirrors AccessoryListBean field for field, so code converting between them must copy
         * path by hand.
         */
        public static class ReplyAccessoryListBean {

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
