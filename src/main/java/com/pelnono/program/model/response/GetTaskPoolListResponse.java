/*
 * Holds a paged reply: an int code, a message and a DataBean that carries paging values together
 * with the ListBean entries for one page. Nothing here computes or checks paging; every value is
 * stored exactly as set. The entries are flat records of four strings and an int type.
 */
package com.pelnono.program.model.response;

import java.util.List;

public class GetTaskPoolListResponse {

    private int code;
    private String msg;
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * offsetSize, pageSize, pageNo and firstResult are ints defaulting to 0. No relation among
         * them is checked.
         */
        private int offsetSize;
        private int pageSize;
        /**
         * rowCount and pageCount are Strings, while the other paging values are ints. Arithmetic
         * needs Integer.parseInt first: "23" parses to 23, but a null or non-numeric string throws
         * NumberFormatException.
         */
        private String rowCount;
        private int pageNo;
        private int firstResult;
        private String pageCount;
        /**
         * list is null until set and is held by reference, with no copy made.
         */
        private List<ListBean> list;

        public void setOffsetSize(int offsetSize) {
            this.offsetSize = offsetSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRowCount(String rowCount) {
            this.rowCount = rowCount;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getOffsetSize() {
            return offsetSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getRowCount() {
            return rowCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getFirstResult() {
            return firstResult;
        }

        public String getPageCount() {
            return pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String guid;
            private String billName;
            private String userName;
            private String createDate;
            /**
             * type is an int defaulting to 0. No mapping to a name is kept here.
             */
            private int type;

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public void setBillName(String billName) {
                this.billName = billName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getGuid() {
                return guid;
            }

            public String getBillName() {
                return billName;
            }

            public String getUserName() {
                return userName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getType() {
                return type;
            }
        }
    }
}
