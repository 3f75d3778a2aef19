/*
 * Wraps a result code, message and a list of purchasable entries, each with a numeric guid, name,
 * detail text, image string and price.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 可购买的会员套餐
 */
public class BuyVipListResponse {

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

    /**
     * Only this inner bean is Serializable, and its fields are a long, a double and Strings, so an
     * entry can be serialized on its own while the outer response cannot.
     */
    public static class DataBean implements Serializable {

        private long guid;
        private String name;
        private String detail;
        private String image;
        /**
         * A binary double, so values such as 0.1 are not held exactly; format or round before
         * showing or comparing prices.
         */
        private double price;

        public long getGuid() {
            return guid;
        }

        public void setGuid(long guid) {
            this.guid = guid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
