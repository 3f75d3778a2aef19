/*
 * Models the full answer for one task bill. The DataBean groups six independent parts: the bill
 * (TaskBillBean), a single-flag object, path entries, text records with dates, per-user progress
 * entries and sub task statuses. Every list and nested object is stored and returned by reference
 * and is null until its setter runs. A caller showing the detail must therefore check each part on
 * its own, because one missing list says nothing about the others.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of one task bill: code, msg, the bill, its progress and its sub tasks.
 */
public class TaskBillDetailResponse {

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
         * Each entry carries only a path string, with no check on its form.
         */
        private List<CommAccessoryListBean> commAccessoryList;
        /**
         * Holds a single boolean; when the nested object is absent, getTaskBillNew returns null
         * rather than a false flag, so a caller must test both.
         */
        private TaskBillNewBean taskBillNew;
        private List<TasksRecordListBean> tasksRecordList;
        private TaskBillBean taskBill;
        /**
         * Each progress entry is separate, so several entries for the same user are kept side by
         * side and none is merged or sorted here.
         */
        private List<TaskProgressListBean> taskProgressList;
        private List<TasksListBean> tasksList;

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public TaskBillNewBean getTaskBillNew() {
            return taskBillNew;
        }

        public void setTaskBillNew(TaskBillNewBean taskBillNew) {
            this.taskBillNew = taskBillNew;
        }

        public List<TasksRecordListBean> getTasksRecordList() {
            return tasksRecordList;
        }

        public void setTasksRecordList(List<TasksRecordListBean> tasksRecordList) {
            this.tasksRecordList = tasksRecordList;
        }

        public TaskBillBean getTaskBill() {
            return taskBill;
        }

        public void setTaskBill(TaskBillBean taskBill) {
            this.taskBill = taskBill;
        }

        public List<TaskProgressListBean> getTaskProgressList() {
            return taskProgressList;
        }

        public void setTaskProgressList(List<TaskProgressListBean> taskProgressList) {
            this.taskProgressList = taskProgressList;
        }

        public List<TasksListBean> getTasksList() {
            return tasksList;
        }

        public void setTasksList(List<TasksListBean> tasksList) {
            this.tasksList = tasksList;
        }

        /**
         * A record pairs free text with its creation date, both kept as unparsed Strings.
         */
        public static class TasksRecordListBean {

            private String content;
            private String createDate;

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

        public static class TaskBillNewBean {

            private boolean flag;

            public boolean getFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }

        public static class CommAccessoryListBean {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        public static class TaskBillBean {

            /**
             * All date fields of the bill are plain Strings, so sorting or comparing them needs
             * parsing first.
             */
            private String completionDate;
            private String createDate;
            private String creater;
            /**
             * The bill guid is a String, while TaskProgressListBean.guid is a long, so the two
             * cannot be compared without converting one of them.
             */
            private String guid;
            /**
             * identifierInfo holds one person and executorInfo a list, so a bill can name several
             * executors but only one identifier; each is null if absent.
             */
            private IdentifierInfoBean identifierInfo;
            private String startDate;
            /**
             * status is an int whose values are not interpreted in this class; it reads 0 when
             * never set, the same as a real 0.
             */
            private int status;
            private String taskDetail;
            private String taskName;
            private String typeName;
            private String userName;
            private List<ExecutorInfoBean> executorInfo;

            public String getCompletionDate() {
                return completionDate;
            }

            public void setCompletionDate(String completionDate) {
                this.completionDate = completionDate;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getCreater() {
                return creater;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public IdentifierInfoBean getIdentifierInfo() {
                return identifierInfo;
            }

            public void setIdentifierInfo(IdentifierInfoBean identifierInfo) {
                this.identifierInfo = identifierInfo;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTaskDetail() {
                return taskDetail;
            }

            public void setTaskDetail(String taskDetail) {
                this.taskDetail = taskDetail;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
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

            public List<ExecutorInfoBean> getExecutorInfo() {
                return executorInfo;
            }

            public void setExecutorInfo(List<ExecutorInfoBean> executorInfo) {
                this.executorInfo = executorInfo;
            }

            /**
             * IdentifierInfoBean and ExecutorInfoBean have the same single name field but are
             * separate types, so one cannot be assigned where the other is expected.
             */
            public static class IdentifierInfoBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class ExecutorInfoBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class TaskProgressListBean {

            /**
             * This guid is a long and reads 0 when never set.
             */
            private long guid;
            /**
             * progress has no range check, so a value such as 120 is stored as given.
             */
            private int progress;
            /**
             * updataTime is named as it stands, and renaming the field or its accessors would
             * change the property name they expose.
             */
            private String updataTime;
            private String userName;

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public String getUpdataTime() {
                return updataTime;
            }

            public void setUpdataTime(String updataTime) {
                this.updataTime = updataTime;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Each sub task keeps only its status, so the number of sub tasks is tasksList.size(), and
         * counting those with a given status means looping over the list.
         */
        public static class TasksListBean {

            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
