/*
 * Holds a reply whose data is a list of entries. Each entry has a numeric id, content text, a work
 * report object, a list of report details and a list of attachments. The entry class and its three
 * nested classes implement Serializable, so one entry and everything it holds can be serialized on
 * its own, while the outer reply class cannot.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 报告的审批与回复
 */
public class GetFrResponse {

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

    /**
     * Serializing an entry also writes its workReport and both lists. The list objects assigned
     * through the setters must therefore be serializable implementations too.
     */
    public static class DataBean implements Serializable {

        /**
         * A long that reads 0 when never set.
         */
        private long guid;
        private String content;
        private WorkReportBean workReport;
        private List<ReportDetailListBean> reportDetailList;
        /**
         * Null until set, and the getter returns the same list object.
         */
        private List<CommAccessoryListBean> commAccessoryList;

        public long getGuid() {
            return guid;
        }

        public void setGuid(long guid) {
            this.guid = guid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public WorkReportBean getWorkReport() {
            return workReport;
        }

        public void setWorkReport(WorkReportBean workReport) {
            this.workReport = workReport;
        }

        public List<ReportDetailListBean> getReportDetailList() {
            return reportDetailList;
        }

        public void setReportDetailList(List<ReportDetailListBean> reportDetailList) {
            this.reportDetailList = reportDetailList;
        }

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public static class WorkReportBean implements Serializable {
        }

        public static class ReportDetailListBean implements Serializable {
        }

        public static class CommAccessoryListBean implements Serializable {
        }
    }
}
