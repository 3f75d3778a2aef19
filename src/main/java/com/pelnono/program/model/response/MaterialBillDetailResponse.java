/*
 * Holds a material list reply whose data is a plain list of DataBean rows, each with guid, name,
 * quantity and price as strings. The class has accessors only, and unset fields read as null or 0.
 */
package com.pelnono.program.model.response;

import java.util.List;
import java.io.Serializable;

/**
 * Envelope of a task's materials: code, msg and the material rows.
 */
public class MaterialBillDetailResponse {

    private int code;
    private String msg;
    /**
     * Null when unset; an empty list means no material rows.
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

    /**
     * DataBean implements Serializable, so a row can be written with Java serialization. All four
     * fields are Strings, which are serializable too. No serialVersionUID is declared, so the
     * default id is computed from the class shape and changes when fields change.
     */
    public static class DataBean implements Serializable {

        private String guid;
        private String materielName;
        /**
         * Quantity and price are text, the same type as MaterialBean's matching fields, so a row
         * can be copied into one without conversion.
         */
        private String materielNum;
        private String materielPrice;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getMaterielName() {
            return materielName;
        }

        public void setMaterielName(String materielName) {
            this.materielName = materielName;
        }

        public String getMaterielNum() {
            return materielNum;
        }

        public void setMaterielNum(String materielNum) {
            this.materielNum = materielNum;
        }

        public String getMaterielPrice() {
            return materielPrice;
        }

        public void setMaterielPrice(String materielPrice) {
            this.materielPrice = materielPrice;
        }
    }
}
