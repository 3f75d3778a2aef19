/*
 * Wraps a result code and message around a data object holding one list of items, each made only
 * of string fields: a guid, a flag and its text, type text, creator, detail, creation date and
 * status text. No field is computed; every value is returned exactly as set.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 我发起的
 */
public class FindAllInitiateResponse {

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
         * Null until set, so getData().getList() needs a check at both steps before the list is
         * iterated or sized.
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
             * The guid is a String here, unlike the long guid in the department and package beans,
             * so it is compared with equals rather than ==.
             */
            private String guid;
            /**
             * flag and flagStr are stored separately and setting one does not touch the other, so
             * the two can disagree if only one is set.
             */
            private String flag;
            private String flagStr;
            private String typeStr;
            private String createUser;
            private String detail;
            /**
             * The creation date is plain text, so ordering items by date needs parsing; the list
             * keeps whatever order it was given.
             */
            private String createDate;
            private String statusStr;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getFlagStr() {
                return flagStr;
            }

            public void setFlagStr(String flagStr) {
                this.flagStr = flagStr;
            }

            public String getTypeStr() {
                return typeStr;
            }

            public void setTypeStr(String typeStr) {
                this.typeStr = typeStr;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
            }
        }
    }
}
