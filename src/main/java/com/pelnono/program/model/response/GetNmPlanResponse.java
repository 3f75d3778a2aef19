/*
 * Carries a monthly plan: an overall progress string and a list of tasks, each with its own
 * progress and a list of executors. The task and executor beans are Serializable, so a task with
 * its executors can go through Java serialization, while the outer reply and data wrapper cannot.
 * Progress is text at both levels, so no sum or average of task progress is worked out here.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 月度计划：完成度与任务
 */
public class GetNmPlanResponse {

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
         * Overall progress as delivered; it is not recomputed from the tasks' own progress values.
         */
        private String progress;
        private List<ListBean> list;

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String taskName;
            private String taskDetail;
            private String createDate;
            private String progress;
            /**
             * For a task to serialize, this list object must itself be serializable as well as its
             * elements; a null list serializes without trouble.
             */
            private List<ExecutorInfoBean> executorInfo;

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskDetail() {
                return taskDetail;
            }

            public void setTaskDetail(String taskDetail) {
                this.taskDetail = taskDetail;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public List<ExecutorInfoBean> getExecutorInfo() {
                return executorInfo;
            }

            public void setExecutorInfo(List<ExecutorInfoBean> executorInfo) {
                this.executorInfo = executorInfo;
            }

            /**
             * Executor reduced to a name only.
             */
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
