/*
 * Carries one reply of emergency bills, where getData().getList() gives the bills. Each bill can
 * carry its own list of attachments, and each attachment is reduced to a single path. The data
 * therefore nests twice, from envelope to bills and from bill to attachment paths. The classes
 * hold values only, with no checks, copies or derived fields.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the emergency bill list: code, msg and one page of bills.
 */
public class ListEmergencyBillResponse {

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

            /**
             * Null until setCommAccessoryList runs, so callers check it before iterating; the list
             * is stored by reference.
             */
            private List<CommAccessoryListBean> commAccessoryList;
            private String createDate;
            private String eventDetail;
            /**
             * Long id, 0 when never set.
             */
            private long guid;
            /**
             * Defaults to 0, so an unset status reads the same as a status of 0.
             */
            private int status;
            private String typeName;
            private String userName;

            public List<CommAccessoryListBean> getCommAccessoryList() {
                return commAccessoryList;
            }

            public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
                this.commAccessoryList = commAccessoryList;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getEventDetail() {
                return eventDetail;
            }

            public void setEventDetail(String eventDetail) {
                this.eventDetail = eventDetail;
            }

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * Wraps one attachment as just its path string; no other attachment data is kept.
             */
            public static class CommAccessoryListBean {

                /**
                 * Raw text; this class does not decide whether it is relative or absolute.
                 */
                private String path;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }
    }
}
