/*
 * Holds a status code, a message and one data object wrapping a list of unit records. Each record
 * has a guid, ridName, unitName, areas and an int status, plus a nested ownerInfo with name and
 * account. Reaching an owner's name takes getData(), getList(), an element and getOwnerInfo() in
 * turn, and each of these can be null when nothing was set.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 楼宇单元分页列表
 */
public class GetBuildingUnitListResponse {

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
         * The page's records; null until setList runs, so guard before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private long guid;
            private String ridName;
            private String unitName;
            /**
             * Kept as text, not a number, so sums or sorting by area need a conversion first.
             */
            private String areas;
            /**
             * A primitive int that reads 0 when unset; the code defines no named values for it.
             */
            private int status;
            /**
             * Null when no owner was set, so guard before calling getName or getAccount.
             */
            private OwnerInfoBean ownerInfo;

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public String getRidName() {
                return ridName;
            }

            public void setRidName(String ridName) {
                this.ridName = ridName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getAreas() {
                return areas;
            }

            public void setAreas(String areas) {
                this.areas = areas;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public OwnerInfoBean getOwnerInfo() {
                return ownerInfo;
            }

            public void setOwnerInfo(OwnerInfoBean ownerInfo) {
                this.ownerInfo = ownerInfo;
            }

            /**
             * Same two fields as ClientInfoBean in GetCustomerListResponse, but a separate type,
             * so one cannot be passed where the other is expected.
             */
            public static class OwnerInfoBean {

                private String name;
                private String account;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }
            }
        }
    }
}
