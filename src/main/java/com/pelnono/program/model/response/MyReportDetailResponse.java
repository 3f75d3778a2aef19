/*
 * Holds one work report reply: the outer code and msg, then a DataBean that joins three parts.
 * These are the report header in WorkReportBean, its detail rows, and its attachment paths. The
 * detail rows use AddWorkReportRequest.ReportDetailListBean, the type the request side declares.
 * Rows read back here therefore need no conversion to that type, and any change to that request
 * type also changes what this reply can hold. All members are plain accessor pairs, and unset
 * lists and strings are null.
 */
package com.pelnono.program.model.response;

import com.pelnono.program.model.request.AddWorkReportRequest;
import java.util.List;

/**
 * Envelope of one work report: code, msg and the report.
 */
public class MyReportDetailResponse {

    private int code;
    private String msg;
    /**
     * Null until set, so each of its three parts needs its own null check.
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

        /**
         * Each attachment entry carries only a path string. The list is null when it was never
         * set.
         */
        private List<CommAccessoryListBean> commAccessoryList;
        /**
         * Declared with the request's nested class, so this reply compiles only while
         * AddWorkReportRequest keeps that nested type.
         */
        private List<AddWorkReportRequest.ReportDetailListBean> reportDetailList;
        private WorkReportBean workReport;

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public List<AddWorkReportRequest.ReportDetailListBean> getReportDetailList() {
            return reportDetailList;
        }

        public void setReportDetailList(List<AddWorkReportRequest.ReportDetailListBean> reportDetailList) {
            this.reportDetailList = reportDetailList;
        }

        public WorkReportBean getWorkReport() {
            return workReport;
        }

        public void setWorkReport(WorkReportBean workReport) {
            this.workReport = workReport;
        }

        /**
         * Header fields of the report, all strings, including the start, end and report times. No
         * date check or ordering is made here, so a caller comparing times must parse them.
         */
        public static class WorkReportBean {

            /**
             * custoMmonth and eply are used as spelled. Their getters and setters follow the same
             * spelling, so renaming one without the others breaks the pairing.
             */
            private String custoMmonth;
            private String deptName;
            private String endTime;
            private String eply;
            private String reportTime;
            private String startTime;
            private String suggest;
            private String summarize;
            private String title;
            private String userName;

            public String getCustoMmonth() {
                return custoMmonth;
            }

            public void setCustoMmonth(String custoMmonth) {
                this.custoMmonth = custoMmonth;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getEply() {
                return eply;
            }

            public void setEply(String eply) {
                this.eply = eply;
            }

            public String getReportTime() {
                return reportTime;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getSuggest() {
                return suggest;
            }

            public void setSuggest(String suggest) {
                this.suggest = suggest;
            }

            public String getSummarize() {
                return summarize;
            }

            public void setSummarize(String summarize) {
                this.summarize = summarize;
            }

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
        }

        /**
         * A separate nested type from OCDetailResponse's class of the same name, even though both
         * hold just a path. Values of one cannot be assigned to a list of the other.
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
