/*
 * Holds a status code, a message and a flat list of entries, each a numeric guid with a display
 * name, through plain getters and setters.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 楼宇公共分类
 */
public class GetBbsCommonResponse {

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

    public static class DataBean {

        /**
         * A primitive long, so an unset guid reads 0; GetBBsTypeResponse keeps its guid as a
         * String.
         */
        private long guid;
        private String dictDataName;

        public long getGuid() {
            return guid;
        }

        public void setGuid(long guid) {
            this.guid = guid;
        }

        public String getDictDataName() {
            return dictDataName;
        }

        public void setDictDataName(String dictDataName) {
            this.dictDataName = dictDataName;
        }
    }
}
