/*
 * Holds the decoded reply for one circle type: a status code, a message and a data object with two
 * parts. One part is a list of top posts, and the other is a pagination object wrapping the
 * regular post rows. Top posts carry only a guid, title and type name, while each regular row adds
 * content, author, date and counts. The inner row class has getters but no setters, so its values
 * cannot be changed through methods after creation.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of a circle type's posts: code, msg, the top posts and a pagination of posts.
 */
public class QueryBycircleTypeResponse {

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
         * Kept apart from the pagination's rows in its own list.
         */
        private List<BbsTopBean> bbsTop;
        private PaginationBean pagination;

        public List<BbsTopBean> getBbsTop() {
            return bbsTop;
        }

        public void setBbsTop(List<BbsTopBean> bbsTop) {
            this.bbsTop = bbsTop;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public static class BbsTopBean {

            /**
             * Long id, the same type as the guid on the pagination rows.
             */
            private long guid;
            private String title;
            private String typeName;

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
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
        }

        public static class PaginationBean {

            /**
             * The pagination wrapper holds only the list; no page number or total is kept.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Only getters exist here, so these fields can change only from inside the class or
             * through direct field access.
             */
            public static class ListBean {

                /**
                 * The commentNum and viewNum fields are Strings, so any numeric use needs parsing
                 * first.
                 */
                private String commentNum;
                private String content;
                private String createDate;
                private long guid;
                private String headPortrait;
                private String nickname;
                private String title;
                private String typeName;
                private String viewNum;

                public String getCommentNum() {
                    return commentNum;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public long getGuid() {
                    return guid;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getTitle() {
                    return title;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getViewNum() {
                    return viewNum;
                }
            }
        }
    }
}
