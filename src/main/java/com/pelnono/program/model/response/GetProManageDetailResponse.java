package com.pelnono.program.model.response;

/**
 * 物业管理关系详情
 */
public class GetProManageDetailResponse {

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
         * An int with no named values in this class; it reads 0 until set, so an unset status
         * looks the same as a status of 0.
         */
        private int status;
        private ProCompanyInfoBean proCompanyInfo;
        private ManagementInfoBean managementInfo;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ProCompanyInfoBean getProCompanyInfo() {
            return proCompanyInfo;
        }

        public void setProCompanyInfo(ProCompanyInfoBean proCompanyInfo) {
            this.proCompanyInfo = proCompanyInfo;
        }

        public ManagementInfoBean getManagementInfo() {
            return managementInfo;
        }

        public void setManagementInfo(ManagementInfoBean managementInfo) {
            this.managementInfo = managementInfo;
        }

        public static class ProCompanyInfoBean {

            private String organName;
            private String address;
            /**
             * The two address strings, address and detailAddr, are kept apart and nothing here
             * joins them, so a display that wants the full location must combine them itself.
             */
            private String detailAddr;
            private String name;
            private String account;
            /**
             * Stored as an int with no constants in this class, so its meaning depends on the code
             * that compares it; it defaults to 0.
             */
            private int relation;

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDetailAddr() {
                return detailAddr;
            }

            public void setDetailAddr(String detailAddr) {
                this.detailAddr = detailAddr;
            }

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

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }
        }

        public static class ManagementInfoBean {

            private String organName;
            private String buildingName;
            private String address;
            /**
             * Kept as a String rather than a number, so any sum or comparison of areas must parse
             * it first.
             */
            private String area;
            /**
             * Reads 0 until set, and like relation and status, the class itself gives no mapping
             * from number to meaning.
             */
            private int type;
            /**
             * name and account here are separate from the same-named fields in ProCompanyInfoBean
             * and may hold different values.
             */
            private String name;
            private String account;

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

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
