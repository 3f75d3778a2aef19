/*
 * Holds an inspection bill reply whose data block pairs one bill header with a list of problem
 * rows. The header gives a title, a creator, and creation and inspection dates. Each row carries
 * its department, checker, deadline, problem text, measure, progress, a task bill id and its own
 * attachment paths. Only the row class and its attachment class implement Serializable, so a row
 * with its attachments can go through Java serialization while the header and outer reply cannot.
 * All members are plain stored fields behind getters and setters.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 稽查单及其问题行
 */
public class GetExamineBillResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so check it before reading the header or rows.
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

        private ExamineBillBean examineBill;
        /**
         * Holds the rows in the order given to the setter. The getter hands back the same list, so
         * changes made through it alter this object.
         */
        private List<ExamineBillRowListBean> examineBillRowList;

        public ExamineBillBean getExamineBill() {
            return examineBill;
        }

        public void setExamineBill(ExamineBillBean examineBill) {
            this.examineBill = examineBill;
        }

        public List<ExamineBillRowListBean> getExamineBillRowList() {
            return examineBillRowList;
        }

        public void setExamineBillRowList(List<ExamineBillRowListBean> examineBillRowList) {
            this.examineBillRowList = examineBillRowList;
        }

        /**
         * Not Serializable, unlike the row class below. Writing it with ObjectOutputStream would
         * throw NotSerializableException.
         */
        public static class ExamineBillBean {

            private String title;
            private String userName;
            private String createDate;
            private String examineDate;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getExamineDate() {
                return examineDate;
            }

            public void setExamineDate(String examineDate) {
                this.examineDate = examineDate;
            }
        }

        /**
         * Implements Serializable, so a single row can be written with ObjectOutputStream. That
         * works only if every non-transient field holds serializable values. For the same reason
         * its attachment class also implements Serializable, and the list passed to
         * setCommAccessoryList must be a serializable implementation.
         */
        public static class ExamineBillRowListBean implements Serializable {

            private String guid;
            /**
             * A string, like guid. Nothing here ties it to the header in the same response.
             */
            private String examineBillId;
            private String checkerName;
            private String deptId;
            private String deptName;
            /**
             * deadline and createAt are unparsed strings, so comparing a deadline with the current
             * date needs parsing by the caller.
             */
            private String deadline;
            private String problem;
            private String measure;
            private String createAt;
            /**
             * A long that defaults to 0 when never set, so 0 cannot be told apart from an absent
             * value.
             */
            private long taskBillId;
            /**
             * An int with no range check; any value the setter receives is kept as is.
             */
            private int progress;
            private List<CommAccessoryListBean> commAccessoryList;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getExamineBillId() {
                return examineBillId;
            }

            public void setExamineBillId(String examineBillId) {
                this.examineBillId = examineBillId;
            }

            public String getCheckerName() {
                return checkerName;
            }

            public void setCheckerName(String checkerName) {
                this.checkerName = checkerName;
            }

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getProblem() {
                return problem;
            }

            public void setProblem(String problem) {
                this.problem = problem;
            }

            public String getMeasure() {
                return measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }

            public String getCreateAt() {
                return createAt;
            }

            public void setCreateAt(String createAt) {
                this.createAt = createAt;
            }

            public long getTaskBillId() {
                return taskBillId;
            }

            public void setTaskBillId(long taskBillId) {
                this.taskBillId = taskBillId;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public List<CommAccessoryListBean> getCommAccessoryList() {
                return commAccessoryList;
            }

            public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
                this.commAccessoryList = commAccessoryList;
            }

            /**
             * Also Serializable because a row holds a list of these and serializing the row writes
             * each element; without it, serializing a row with attachments would fail.
             */
            public static class CommAccessoryListBean implements Serializable {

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
