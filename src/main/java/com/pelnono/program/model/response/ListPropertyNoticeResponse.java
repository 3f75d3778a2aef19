/*
 * Carries one reply of property notices, where getData().getList() gives one entry per notice.
 * Each entry holds an id, title, keyword, organ name, status and creation date. Every holder only
 * stores and returns what it is given, and setList keeps the caller's list rather than a copy.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the property notice list: code, msg and one page of notices.
 */
public class ListPropertyNoticeResponse {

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
         * Null until setList runs, so iterating getList() on a fresh object throws
         * NullPointerException.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Date as text.
             */
            private String createDate;
            /**
             * Long id, 0 if absent.
             */
            private long guid;
            private String keyword;
            private String organName;
            /**
             * Defaults to 0 if absent.
             */
            private int status;
            private String title;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
