package com.pelnono.program.model.response;

import java.util.List;

/**
 * 巡更路线及其巡更点
 */
public class GetPlanLineResponse {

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
         * An int that reads 0 until set; no constants in this class name its values.
         */
        private int planInspectType;
        /**
         * Entries keep the order in which they were placed in the list, and the list is returned
         * as is, not copied.
         */
        private List<AddressListBean> addressList;

        public int getPlanInspectType() {
            return planInspectType;
        }

        public void setPlanInspectType(int planInspectType) {
            this.planInspectType = planInspectType;
        }

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressListBean> addressList) {
            this.addressList = addressList;
        }

        public static class AddressListBean {

            private String addressGuid;
            private String addressName;
            /**
             * startAt, endAt and planInspectAt are plain strings, so nothing in this class keeps
             * planInspectAt between the other two or startAt before endAt.
             */
            private String startAt;
            private String endAt;
            private String planInspectAt;

            public String getAddressGuid() {
                return addressGuid;
            }

            public void setAddressGuid(String addressGuid) {
                this.addressGuid = addressGuid;
            }

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public String getStartAt() {
                return startAt;
            }

            public void setStartAt(String startAt) {
                this.startAt = startAt;
            }

            public String getEndAt() {
                return endAt;
            }

            public void setEndAt(String endAt) {
                this.endAt = endAt;
            }

            public String getPlanInspectAt() {
                return planInspectAt;
            }

            public void setPlanInspectAt(String planInspectAt) {
                this.planInspectAt = planInspectAt;
            }
        }
    }
}
