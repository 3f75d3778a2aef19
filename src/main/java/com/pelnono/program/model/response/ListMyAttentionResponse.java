/*
 * Carries one reply of followed tasks, where getData().getList() gives entries holding content, a
 * creation time, a location and a url, all as strings. Unlike the sibling replies, entries carry
 * no numeric id or status, so only their text fields tell one entry from another.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the followed tasks: code, msg and one page of tasks.
 */
public class ListMyAttentionResponse {

    private int code;
    private String msg;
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String content;
            /**
             * Named createAt rather than createDate as in sibling replies.
             */
            private String createAt;
            private String location;
            /**
             * Stored as a single string with no structure imposed.
             */
            private String url;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateAt() {
                return createAt;
            }

            public void setCreateAt(String createAt) {
                this.createAt = createAt;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            /**
             * Kept as a plain string; nothing checks that it forms a valid link.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
