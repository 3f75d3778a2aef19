/*
 * Groups the functions of the "my" page: data is a list of named groups, each holding entries with
 * name, icon, alias, url and two int flags, all stored and returned as set with no copies or
 * checks.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * “我的”页面的功能分组
 */
public class GetMyPageFunctionResponse {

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
     * One named group; its list reads null until set, so to a caller a missing list looks
     * different from an empty one.
     */
    public static class DataBean {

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
            private String alias;
            /**
             * Stored as given; nothing here checks or completes the address.
             */
            private String url;
            /**
             * clientType and needId are plain ints with no allowed values defined here; each reads
             * 0 until set, so 0 and an absent value look the same.
             */
            private int clientType;
            private int needId;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getClientType() {
                return clientType;
            }

            public void setClientType(int clientType) {
                this.clientType = clientType;
            }

            public int getNeedId() {
                return needId;
            }

            public void setNeedId(int needId) {
                this.needId = needId;
            }
        }
    }
}
