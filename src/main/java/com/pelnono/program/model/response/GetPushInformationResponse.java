package com.pelnono.program.model.response;

/**
 * 票券详情
 */
public class GetPushInformationResponse {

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

        private String guid;
        /**
         * Stored as text; nothing here checks that it is a well-formed URL, so code that loads it
         * must handle a malformed or null value.
         */
        private String logoUrl;
        private String shopName;
        private String expandTitle;
        private String ruleIntroduction;
        private String shopAddress;
        /**
         * startDate and endDate are strings, so comparing them as dates needs parsing first, and
         * nothing here keeps startDate before endDate.
         */
        private String startDate;
        private String endDate;
        /**
         * Kept apart from the date range as its own string, so a caller shows or checks it
         * separately from startDate and endDate.
         */
        private String usableTime;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getExpandTitle() {
            return expandTitle;
        }

        public void setExpandTitle(String expandTitle) {
            this.expandTitle = expandTitle;
        }

        public String getRuleIntroduction() {
            return ruleIntroduction;
        }

        public void setRuleIntroduction(String ruleIntroduction) {
            this.ruleIntroduction = ruleIntroduction;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getUsableTime() {
            return usableTime;
        }

        public void setUsableTime(String usableTime) {
            this.usableTime = usableTime;
        }
    }
}
