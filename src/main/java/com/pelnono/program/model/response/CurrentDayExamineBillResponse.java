/*
 * Wraps a result code and message around a two-level data object whose inner bean carries one
 * bill's guid and creation date as strings.
 */
package com.pelnono.program.model.response;

/**
 * 当天的稽查单
 */
public class CurrentDayExamineBillResponse {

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
         * Null when no bill was set, so getData().getExamineBill() must be checked at both steps
         * before reading guid or date.
         */
        private ExamineBillBean examineBill;

        public ExamineBillBean getExamineBill() {
            return examineBill;
        }

        public void setExamineBill(ExamineBillBean examineBill) {
            this.examineBill = examineBill;
        }

        public static class ExamineBillBean {

            private String guid;
            /**
             * Held as raw text; deciding whether it falls on the current day is left to the
             * caller, which must parse it first.
             */
            private String createDate;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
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
