/*
 * Holds a status code, a message and one data object wrapping a list of customer records. Each
 * record has organName, industry, unitName, areas, an int status and a nested clientInfo with name
 * and account. Reading a contact name walks getData(), getList(), an element and getClientInfo(),
 * any of which can be null when nothing was set.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 客户分页列表
 */
public class GetCustomerListResponse {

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
         * The page's records; null until setList runs, so check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String organName;
            /**
             * A plain string; no fixed set of industries is checked here.
             */
            private String industry;
            private String unitName;
            /**
             * Kept as text, so numeric use needs a parse first.
             */
            private String areas;
            /**
             * A primitive int that defaults to 0; the code gives no named meaning to its values.
             */
            private int status;
            /**
             * Null when no contact was set; guard before calling getName or getAccount.
             */
            private ClientInfoBean clientInfo;

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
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

            public ClientInfoBean getClientInfo() {
                return clientInfo;
            }

            public void setClientInfo(ClientInfoBean clientInfo) {
                this.clientInfo = clientInfo;
            }

            /**
             * Matches OwnerInfoBean in GetBuildingUnitListResponse field for field, but the two
             * types cannot be swapped.
             */
            public static class ClientInfoBean {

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
