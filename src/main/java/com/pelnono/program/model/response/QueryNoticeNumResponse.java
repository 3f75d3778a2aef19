/*
 * Holds the decoded reply listing who has read a notice: a status code, a message and a data
 * object wrapping rows of reader name and read time.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of a notice's readers: code, msg and one page of readers.
 */
public class QueryNoticeNumResponse {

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
         * Only the rows are kept, with no separate total field; a count comes from the list's
         * size.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String noticeObjName;
            /**
             * The read time is the string received; no parsing or ordering happens here.
             */
            private String readTime;

            public String getNoticeObjName() {
                return noticeObjName;
            }

            public void setNoticeObjName(String noticeObjName) {
                this.noticeObjName = noticeObjName;
            }

            public String getReadTime() {
                return readTime;
            }

            public void setReadTime(String readTime) {
                this.readTime = readTime;
            }
        }
    }
}
