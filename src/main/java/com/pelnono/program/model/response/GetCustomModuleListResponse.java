/*
 * Holds a status code, a message and a list of modules, each with a functionId, name, icon, alias,
 * an int type and a functionUrl, through plain getters and setters.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 用户自定义的常用模块
 */
public class GetCustomModuleListResponse {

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
         * A String id, so comparisons need equals rather than ==.
         */
        private String functionId;
        private String name;
        private String icon;
        /**
         * Separate from name; nothing here falls back from one to the other when either is null.
         */
        private String alias;
        /**
         * A primitive int that reads 0 when unset; the code gives no named values for it.
         */
        private int type;
        /**
         * Kept as a raw string; nothing here checks its form or whether it is empty.
         */
        private String functionUrl;

        public String getFunctionId() {
            return functionId;
        }

        public void setFunctionId(String functionId) {
            this.functionId = functionId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFunctionUrl() {
            return functionUrl;
        }

        public void setFunctionUrl(String functionUrl) {
            this.functionUrl = functionUrl;
        }
    }
}
