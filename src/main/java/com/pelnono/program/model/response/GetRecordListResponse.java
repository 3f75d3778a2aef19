package com.pelnono.program.model.response;

import java.util.List;

/**
 * 巡更记录
 */
public class GetRecordListResponse {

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
         * Null until setList is called, so a list that was never set differs from an empty one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String addressName;
            private String planId;
            /**
             * Text, not a parsed time, so sorting records by it depends on its format and is left
             * to the caller.
             */
            private String inspectAt;

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public String getPlanId() {
                return planId;
            }

            public void setPlanId(String planId) {
                this.planId = planId;
            }

            public String getInspectAt() {
                return inspectAt;
            }

            public void setInspectAt(String inspectAt) {
                this.inspectAt = inspectAt;
            }
        }
    }
}
