/*
 * Holds the decoded reply listing companies whose name matched. Each company has contact details,
 * a district, an address and a latitude and longitude pair. The company entries are Serializable,
 * while the envelope is not.
 */
package com.pelnono.program.model.response;

import java.util.List;
import java.io.Serializable;

/**
 * Envelope of the companies matching a name: code, msg and the companies.
 */
public class QueryByOrganNameResponse {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String contact;
        private String districtName;
        /**
         * Latitude and longitude are primitive doubles, so they read 0.0 when never set, the same
         * value as a real zero coordinate.
         */
        private double lat;
        private double lng;
        /**
         * The mobile and contact fields are plain strings with no format check.
         */
        private String mobile;
        private String organAddress;
        private String organName;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOrganAddress() {
            return organAddress;
        }

        public void setOrganAddress(String organAddress) {
            this.organAddress = organAddress;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }
    }
}
