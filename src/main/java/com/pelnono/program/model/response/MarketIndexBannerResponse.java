/*
 * Holds a banner reply whose data is a list directly, with no wrapper around it as in the paged
 * replies. Callers therefore treat getData() itself as the banners, each pairing a banner string
 * with its describes text.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the market index banners: code, msg and the banners.
 */
public class MarketIndexBannerResponse {

    private int code;
    private String msg;
    /**
     * Null when unset, so check it before iterating; an empty list means no banners.
     */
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

    public static class DataBean {

        private String banner;
        private String describes;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }
    }
}
