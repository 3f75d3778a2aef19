/*
 * Holds one owners committee report reply: code and msg, then a DataBean with the report in
 * OcReportBean. Alongside it sit two attachment lists of the same path type, one for the report
 * and one for the reply. The report nests an InfoBean holding a name and an organ name, and it
 * keeps the reply text next to its status. All members are accessor pairs with no logic. Unset
 * fields read as null, or 0 for code and status.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of one owners committee report: code, msg and the report with its attachments.
 */
public class OCDetailResponse {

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
         * Attachments of the report itself, kept apart from the reply's attachments below. Both
         * lists use CommAccessoryListBean, so only the field that holds an entry tells the two
         * kinds apart.
         */
        private List<CommAccessoryListBean> commAccessoryList;
        private OcReportBean ocReport;
        /**
         * May be null or empty even when reply text is set. The class does not tie the two
         * together.
         */
        private List<CommAccessoryListBean> replyAccessoryList;

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public OcReportBean getOcReport() {
            return ocReport;
        }

        public void setOcReport(OcReportBean ocReport) {
            this.ocReport = ocReport;
        }

        public List<CommAccessoryListBean> getReplyAccessoryList() {
            return replyAccessoryList;
        }

        public void setReplyAccessoryList(List<CommAccessoryListBean> replyAccessoryList) {
            this.replyAccessoryList = replyAccessoryList;
        }

        public static class OcReportBean {

            /**
             * content and reply are separate strings, so the report text and the answer to it come
             * from different getters.
             */
            private String content;
            private String createTime;
            private String endTime;
            /**
             * guid here is a String, whereas OCGetListResponse holds it as a long. Moving an id
             * between the two needs conversion, for example String.valueOf(42L) gives "42" and
             * Long.parseLong("42") gives 42.
             */
            private String guid;
            private InfoBean info;
            private String reply;
            private String startTime;
            /**
             * status is an int code with no values defined here. 0 is also the value when it is
             * unset.
             */
            private int status;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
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

            /**
             * Holds only a name and an organ name. info is null when never set, so getInfo() needs
             * a null check before either getter is used.
             */
            public static class InfoBean {

                private String name;
                private String organName;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOrganName() {
                    return organName;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }
            }
        }

        /**
         * Same shape as MyReportDetailResponse's CommAccessoryListBean but a distinct type, so
         * lists of one cannot hold the other.
         */
        public static class CommAccessoryListBean {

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
