/*
 * Carries one reply of examine bills, with code and msg beside data. getData().getList() gives
 * each bill's title, user name, id and two dates. Values are held as set with no checks, so dates
 * stay text and an absent id reads as 0.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the examine bill list: code, msg and one page of bills.
 */
public class ListExamineBillResponse {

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

            /**
             * Both dates are kept as strings; nothing here orders them or checks that examineDate
             * comes after createDate.
             */
            private String createDate;
            private String examineDate;
            /**
             * Long id, 0 when unset.
             */
            private long guid;
            private String title;
            /**
             * Plain text name, not a user id.
             */
            private String userName;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getExamineDate() {
                return examineDate;
            }

            public void setExamineDate(String examineDate) {
                this.examineDate = examineDate;
            }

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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
