/*
 * Holds a reply unpacked into three nested levels: the outer code and msg, a DataBean that wraps
 * the list, and one ListBean per coupon or card entry. None of the types hold logic. Each getter
 * returns its field as stored, and each setter replaces it by reference without checks or copying.
 * A caller that keeps a list it got or set therefore sees later changes to that same list. Fields
 * that are never set keep Java defaults: null for strings and lists, 0 for code and guid.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the user's coupons and cards: code, msg and one page of them.
 */
public class ListUserCouponResponse {

    /**
     * code is a primitive int, so a missing value reads as 0 and cannot be told apart from a real
     * code of 0.
     */
    private int code;
    private String msg;
    /**
     * data is null until set, so code that reads getData().getList() must check both levels before
     * iterating.
     */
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
         * The entries of one page, in the order they were set; this may be null or empty.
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
            /**
             * Start and end dates are plain strings, and the class checks no format. Comparing or
             * sorting entries by date means the caller must parse them first.
             */
            private String endDate;
            private String expandTitle;
            /**
             * guid is the numeric id held as a long. A missing value reads as 0, which cannot be
             * told apart from a real id of 0.
             */
            private long guid;
            /**
             * logo and logoUrl are two separate image strings. Nothing here links one to the other
             * or prefers either, so each caller chooses which to show.
             */
            private String logo;
            private String logoUrl;
            private String name;
            private String phone;
            private String slogan;
            private String startDate;
            private String vipImage;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getExpandTitle() {
                return expandTitle;
            }

            public void setExpandTitle(String expandTitle) {
                this.expandTitle = expandTitle;
            }

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getVipImage() {
                return vipImage;
            }

            public void setVipImage(String vipImage) {
                this.vipImage = vipImage;
            }
        }
    }
}
