/*
 * Holds one reply for a manager's post listing as nested mutable holders. A caller reaches the
 * posts through getData(), then getPagination(), then getList(), and any step returns null when
 * that level was never set. No method checks or copies anything, so the object is only as complete
 * as whatever filled it.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the posts a manager sees: code, msg and a pagination of posts.
 */
public class ListBbsByManageResponse {

    /**
     * Stays 0 until setCode runs, so a missing code cannot be told apart from an explicit zero.
     */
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
     * Puts a pagination level between the envelope and the posts, unlike the flat lists in replies
     * such as ListBbsResponse.
     */
    public static class DataBean {

        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public static class PaginationBean {

            /**
             * setList keeps the caller's list itself, not a copy, so later edits to that list show
             * through getList.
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
                 * Primitive long, so an absent id reads as 0 rather than null.
                 */
                private long guid;
                private String organName;
                /**
                 * Kept as raw text; nothing here parses or checks its format.
                 */
                private String startTime;
                private String title;

                public long getGuid() {
                    return guid;
                }

                public void setGuid(long guid) {
                    this.guid = guid;
                }

                public String getOrganName() {
                    return organName;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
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
