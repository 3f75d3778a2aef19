/*
 * Shapes yearly plan data for an expandable list: each plan item, with its content and department
 * name, is a group bean for BaseExpandableRecyclerViewAdapter, and its task beans are the group's
 * children. isExpandable, getChildCount and getChildAt all read the same list field, so indices
 * passed to getChildAt must stay below the count.
 */
package com.pelnono.program.model.response;

import com.pelnono.program.ui.property.activites.annualplan.widget.BaseExpandableRecyclerViewAdapter;

import java.util.List;

/**
 * 年度计划按月查询：每项计划及其执行任务
 */
public class FindYearlyPlanByMonthResponse {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<DataBean.ListBean> {

        private String content;
        private String deptName;
        /**
         * Null until set; the child methods below treat null differently.
         */
        private List<ListBean> list;

        /**
         * 有执行任务时才能展开。
         */

        public boolean isExpandable() {
            // For example a null list or an empty list gives false, and a list of two tasks gives
            // true.
            return list != null && !list.isEmpty();
        }

        @Override
        public int getChildCount() {
            // Maps a null list to 0 instead of throwing, so a plan with no task data counts as
            // having no children; a list of 3 tasks gives 3.
            return list == null ? 0 : list.size();
        }

        @Override
        public ListBean getChildAt(int childIndex) {
            // No null or range check: with a null list any call throws NullPointerException, and
            // indices must stay from 0 to getChildCount() - 1, e.g. 0 to 2 for three tasks.
            return list.get(childIndex);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String taskId;
            private String content;
            private String executeUserName;
            /**
             * statue is a free string, not parsed or checked against any set of values here.
             */
            private String statue;
            private String startDate;
            /**
             * Both dates are text, and no rule here keeps completionDate after startDate.
             */
            private String completionDate;

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getExecuteUserName() {
                return executeUserName;
            }

            public void setExecuteUserName(String executeUserName) {
                this.executeUserName = executeUserName;
            }

            public String getStatue() {
                return statue;
            }

            public void setStatue(String statue) {
                this.statue = statue;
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
        }
    }
}
