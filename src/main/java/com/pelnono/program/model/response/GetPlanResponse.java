package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 年度计划及其月度计划
 */
public class GetPlanResponse {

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
         * The year is text, not a number, so it can be shown directly but must be parsed before
         * any arithmetic.
         */
        private String year;
        private String userName;
        private String examinerName;
        private List<MonthlyPlanListBean> monthlyPlanList;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getExaminerName() {
            return examinerName;
        }

        public void setExaminerName(String examinerName) {
            this.examinerName = examinerName;
        }

        public List<MonthlyPlanListBean> getMonthlyPlanList() {
            return monthlyPlanList;
        }

        public void setMonthlyPlanList(List<MonthlyPlanListBean> monthlyPlanList) {
            this.monthlyPlanList = monthlyPlanList;
        }

        /**
         * Serialization works here because every field is a String; adding a field of a
         * non-serializable type would make writing an instance fail.
         */
        public static class MonthlyPlanListBean implements Serializable {

            private String content;
            private String month;
            /**
             * progress and time are stored as free text, with no range or format check in this
             * class.
             */
            private String progress;
            private String time;
            /**
             * Each month entry has its own userName, separate from the one on DataBean, so the two
             * can differ.
             */
            private String userName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
