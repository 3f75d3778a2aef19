/*
 * Carries one notice in detail, with title, keyword, organName, noticeContent, createDate and the
 * attachment list set directly on the data object rather than inside a nested bill bean. No field
 * here is renamed by annotation, unlike noticeContent in the notice bill detail reply. Values are
 * stored and returned as set, with no copies or checks.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 通知详情
 */
public class GetNoticeDetailResponse {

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

        private String guid;
        private String title;
        private String keyword;
        private String organName;
        /**
         * Unannotated, so unlike the bill reply's noticeContent it is not tied to a JSON key named
         * content.
         */
        private String noticeContent;
        /**
         * Raw date text, not parsed here.
         */
        private String createDate;
        /**
         * Attachments, each holding only a path; null until set.
         */
        private List<CommAccessoryListBean> commAccessoryList;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public static class CommAccessoryListBean {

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
