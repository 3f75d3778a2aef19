/*
 * Holds the decoded reply for one report: a status code, a message and a data object. The data
 * object bundles the report itself, its attachments and its tasks. The report carries its text,
 * its dates as strings, integer status and type codes, and a nested author holding only a name.
 * Each class only stores and returns fields, with no parsing of the dates or checks on the codes.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of one post and safety report: code, msg and the report.
 */
public class PasaDetailResponse {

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
     * Groups three parts that are each null until set; screens reading the report fields go
     * through getPasa, which can return null.
     */
    public static class DataBean {

        /**
         * Attachment entries; each holds only a path string, with no name or file type.
         */
        private List<CommAccessoryListBean> commAccessoryList;
        private PasaBean pasa;
        private List<TasksBean> tasks;

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public PasaBean getPasa() {
            return pasa;
        }

        public void setPasa(PasaBean pasa) {
            this.pasa = pasa;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        public void setTasks(List<TasksBean> tasks) {
            this.tasks = tasks;
        }

        /**
         * Declares no fields, so a task entry carries no data beyond its presence in the list, and
         * only the list's size says anything.
         */
        public static class TasksBean {
        }

        public static class PasaBean {

            private String approvalInfo;
            /**
             * Dates and times are kept as the strings received, so no parsing or time zone
             * handling happens here.
             */
            private String completionDate;
            private String createTime;
            private String detail;
            /**
             * A String here, while PasaListResponse.ListBean.guid is a long, so an id taken from
             * the list needs converting before it is compared with this one.
             */
            private String guid;
            private String startTime;
            /**
             * Integer codes whose meaning is not defined in this class; any label for them comes
             * from elsewhere.
             */
            private int status;
            private String title;
            private int type;
            private UserInfoBean userInfo;

            public String getApprovalInfo() {
                return approvalInfo;
            }

            public void setApprovalInfo(String approvalInfo) {
                this.approvalInfo = approvalInfo;
            }

            public String getCompletionDate() {
                return completionDate;
            }

            public void setCompletionDate(String completionDate) {
                this.completionDate = completionDate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * Holds only the author's name, unlike the list reply's author, which also has a
             * department name.
             */
            public static class UserInfoBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Separate from ProgressLogResponse's attachment class of the same name; this one does not
         * implement Serializable.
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
