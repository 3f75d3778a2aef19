/*
 * Holds one page of tasks: data wraps a list, and each task carries ids, names, a type, the user
 * name, start and completion dates as strings, integer progress and status, and the people
 * assigned to it. The task bean and its executor bean implement Serializable, so a single task can
 * be written with Java serialization, for example as an extra handed to another screen. The outer
 * response and data beans do not, so only single tasks travel that way.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 任务分页列表
 */
public class GetTaskListResponse {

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

        /**
         * Every field type here must be Serializable or transient, or serializing a task throws
         * NotSerializableException; ExecutorInfoBean already complies. No serialVersionUID is
         * declared, so adding or removing a field changes the computed version, and copies
         * serialized before the change fail to read.
         */
        public static class ListBean implements Serializable {

            /**
             * guid is a long, so ids above 2,147,483,647 still fit; deptId, by contrast, is a
             * String.
             */
            private long guid;
            private String deptId;
            private String taskName;
            private String taskType;
            private String typeName;
            private String userName;
            /**
             * Both dates stay as the text that was set; nothing here parses or compares them.
             */
            private String startDate;
            private String completionDate;
            /**
             * progress and status are plain ints with no range check; both read 0 when never set,
             * which can't be told apart from a real 0.
             */
            private int progress;
            private int status;
            /**
             * Null when the task has no executors set; each executor keeps only a name.
             */
            private List<ExecutorInfoBean> executorInfo;

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskType() {
                return taskType;
            }

            public void setTaskType(String taskType) {
                this.taskType = taskType;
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

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getCompletionDate() {
                return completionDate;
            }

            public void setCompletionDate(String completionDate) {
                this.completionDate = completionDate;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<ExecutorInfoBean> getExecutorInfo() {
                return executorInfo;
            }

            public void setExecutorInfo(List<ExecutorInfoBean> executorInfo) {
                this.executorInfo = executorInfo;
            }

            public static class ExecutorInfoBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
