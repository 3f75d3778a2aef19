/*
 * Carries the identities under one account, where data is the list itself rather than a wrapper
 * object, so callers read getData() directly and must null-check it before iterating.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 同一账号下的多个身份
 */
public class GetMultiRole {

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

        private String guid;
        private String name;
        /**
         * No allowed values are defined here; it reads 0 until set, the same as an absent value.
         */
        private int organType;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrganType() {
            return organType;
        }

        public void setOrganType(int organType) {
            this.organType = organType;
        }
    }
}
