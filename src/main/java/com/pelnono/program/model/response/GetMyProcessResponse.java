/*
 * Carries the user's process list, with code and msg beside a data wrapper whose entries hold url,
 * typeStr, note and createDate strings, stored and returned as set.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 我的流程
 */
public class GetMyProcessResponse {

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
         * Reached as getData().getList(); either step may be null.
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
             * Kept as given, with no check on its form.
             */
            private String url;
            /**
             * The type arrives as display text rather than a number, so no mapping from a code
             * happens here.
             */
            private String typeStr;
            private String note;
            /**
             * Raw date text; not parsed or ordered here.
             */
            private String createDate;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTypeStr() {
                return typeStr;
            }

            public void setTypeStr(String typeStr) {
                this.typeStr = typeStr;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
