/*
 * Carries one reply of notice bills, where getData().getList() gives one entry per notice. Each
 * entry holds a title, keyword, department, user name, status, creation date and two counts. The
 * beans hold values with no logic, so any figure such as a read share has to be worked out by the
 * caller from the string counts.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the notice bill list: code, msg and one page of notices.
 */
public class ListNoticeBillResponse {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String createDate;
            private String deptName;
            /**
             * Long id, 0 if missing.
             */
            private long guid;
            private String keyword;
            private String noticeTitle;
            /**
             * Both counts are Strings, so they need parsing before arithmetic; compared as text,
             * "10" comes before "3". A read share is Integer.parseInt(readNum) divided by
             * Integer.parseInt(totalNum), so 3 of 10 gives 0.3, and a totalNum of "0" has to be
             * handled before dividing.
             */
            private String readNum;
            /**
             * Defaults to 0 when unset.
             */
            private int status;
            private String totalNum;
            private String userName;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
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

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }

            public String getReadNum() {
                return readNum;
            }

            public void setReadNum(String readNum) {
                this.readNum = readNum;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
