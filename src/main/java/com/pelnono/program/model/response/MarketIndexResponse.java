/*
 * Maps a market reply onto code, msg, a DataBean and one ListBean per listed entry, using accessor
 * pairs only. Unlike the coupon entries, guid here is a String. Ids keep any leading zeros or
 * non-digit characters, but they cannot be compared as numbers without parsing. Unset strings and
 * lists read as null, and unset ints read as 0.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the local service market: code, msg and one page of goods or filter entries.
 */
public class MarketIndexResponse {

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
         * May be null or empty; the order is kept exactly as set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String address;
            private String guid;
            /**
             * isCollection is an int flag, not a boolean. This class fixes no meaning for its
             * values, and an unset value reads as 0.
             */
            private int isCollection;
            /**
             * organLevel is text even though it names a level, so sorting by it is lexical unless
             * it is parsed: "10" sorts before "9".
             */
            private String organLevel;
            private String organName;
            private String title;
            /**
             * type is an int code. The class attaches no meaning to its values, and the caller
             * decides how each one is shown.
             */
            private int type;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public String getOrganLevel() {
                return organLevel;
            }

            public void setOrganLevel(String organLevel) {
                this.organLevel = organLevel;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
