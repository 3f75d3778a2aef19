/*
 * Carries a message list reply, with code and msg beside a data wrapper holding the messages, each
 * an int type plus title, content and createDate strings, all stored and returned as set with no
 * copies or checks.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 消息列表
 */
public class GetMessageListResponse {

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

        /**
         * Reached as getData().getList(); either step may be null, since nothing here sets a
         * default.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * No allowed values are defined here; an unset type reads 0, so a reader cannot tell 0
             * from a missing value through this bean.
             */
            private int type;
            private String title;
            private String content;
            /**
             * Raw date text, not parsed or ordered here.
             */
            private String createDate;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
