/*
 * Carries one reply of community messages, three levels deep: the envelope, data, a pagination
 * holder and then the message list, reached as getData().getPagination().getList(). Each message
 * pairs display fields (title, content, date, logo) with two link strings and a status. All
 * classes are plain mutable holders, and any level left unset returns null from its getter, so a
 * caller walking the chain checks each step.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the community messages: code, msg and a pagination of messages.
 */
public class ListCommMessageResponse {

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
         * Null until setPagination runs, and while it is null the message list cannot be reached.
         */
        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public static class PaginationBean {

            /**
             * Stored by reference, so the caller's list and this one are the same object.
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
                 * Both link fields are opaque strings here; nothing in this class builds or
                 * validates them.
                 */
                private String businessLinkApp;
                private String businessLinkTask;
                private String content;
                /**
                 * A long id that defaults to 0 when absent.
                 */
                private long guid;
                /**
                 * Date kept as text with no parsing.
                 */
                private String messageDate;
                /**
                 * Text value, passed through untouched.
                 */
                private String organLogo;
                /**
                 * Defaults to 0, so an unset status and a status of 0 look the same.
                 */
                private int status;
                private String title;

                public String getBusinessLinkApp() {
                    return businessLinkApp;
                }

                public void setBusinessLinkApp(String businessLinkApp) {
                    this.businessLinkApp = businessLinkApp;
                }

                public String getBusinessLinkTask() {
                    return businessLinkTask;
                }

                public void setBusinessLinkTask(String businessLinkTask) {
                    this.businessLinkTask = businessLinkTask;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getGuid() {
                    return guid;
                }

                public void setGuid(long guid) {
                    this.guid = guid;
                }

                public String getMessageDate() {
                    return messageDate;
                }

                public void setMessageDate(String messageDate) {
                    this.messageDate = messageDate;
                }

                public String getOrganLogo() {
                    return organLogo;
                }

                public void setOrganLogo(String organLogo) {
                    this.organLogo = organLogo;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
