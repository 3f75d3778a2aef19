package com.pelnono.program.model.response;

import java.util.List;

/**
 * 租户首页的功能分组
 */
public class GetRentIndexFunctionsResponse {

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
         * DataBean and ListBean each have their own name field, so the group's name and an item's
         * name are read through different objects.
         */
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            private String icon;
            /**
             * Kept as a plain string with no format check, so a null or empty value reaches
             * whatever code opens it.
             */
            private String functionUrl;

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

            public String getFunctionUrl() {
                return functionUrl;
            }

            public void setFunctionUrl(String functionUrl) {
                this.functionUrl = functionUrl;
            }
        }
    }
}
