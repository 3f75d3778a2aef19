/*
 * Holds a status code, a message and one data object describing a single message: organLogo,
 * organName, messageDate, title and content, all as Strings passed through plain getters and
 * setters.
 */
package com.pelnono.program.model.response;

/**
 * 一条消息的详情
 */
public class GetCommMessageResponse {

    private int code;
    private String msg;
    /**
     * A single object, not a list, so there is no iteration, only a null check before reading the
     * fields.
     */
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
         * Kept as a string; nothing in this class loads or checks it.
         */
        private String organLogo;
        private String organName;
        /**
         * Kept as text; date sorting or formatting must parse it first.
         */
        private String messageDate;
        private String title;
        /**
         * Stored as given; whether it is plain text or markup is not decided here.
         */
        private String content;

        public String getOrganLogo() {
            return organLogo;
        }

        public void setOrganLogo(String organLogo) {
            this.organLogo = organLogo;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getMessageDate() {
            return messageDate;
        }

        public void setMessageDate(String messageDate) {
            this.messageDate = messageDate;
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
    }
}
