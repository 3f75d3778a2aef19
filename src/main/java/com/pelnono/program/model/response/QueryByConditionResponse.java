/*
 * Holds the decoded reply for a search: a status code, a message and a data object wrapping one
 * list of post rows. Each row has a title, content, author nickname and head portrait, type name,
 * creation date, counts and a long guid. The row fields match the pagination rows in
 * QueryBycircleTypeResponse. The two are separate classes, so one cannot be passed where the other
 * is expected.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the circle search: code, msg and one page of matches.
 */
public class QueryByConditionResponse {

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

    /**
     * Holds only the rows; no total or page number is kept here.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The commentNum and viewNum fields are Strings rather than numbers, so sums or
             * comparisons need parsing first, and Integer.parseInt would throw on a non-numeric
             * value.
             */
            private String commentNum;
            private String content;
            /**
             * The creation date is the string received, with no parsing.
             */
            private String createDate;
            /**
             * The only numeric field, a long id for the post.
             */
            private long guid;
            private String headPortrait;
            private String nickname;
            private String title;
            private String typeName;
            private String viewNum;

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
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

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getViewNum() {
                return viewNum;
            }

            public void setViewNum(String viewNum) {
                this.viewNum = viewNum;
            }
        }
    }
}
