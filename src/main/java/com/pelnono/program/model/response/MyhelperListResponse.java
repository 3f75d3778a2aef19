/*
 * Holds an assistant list reply as code, msg, and a DataBean whose list has one ListBean per
 * assistant. Each entry has only an account and a name. Members are accessor pairs with no logic,
 * and unset fields stay null, or 0 for code.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the assistant list: code, msg and one page of assistants.
 */
public class MyhelperListResponse {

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
         * May be null or empty; the order is kept as set.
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
             * account and name are both free strings. Nothing here requires them to be unique or
             * non-empty, so the list may hold duplicate accounts.
             */
            private String account;
            private String name;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
