/*
 * Holds the body sent when a work report is saved or submitted: the sender, the report's id, its
 * kind, its period, its text fields, attachments and detail rows. Gson writes each field under its
 * own name, except handle, which goes out as status. Primitive fields are always written by Gson,
 * so an unset number is sent as 0 rather than left out.
 */
package com.pelnono.program.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 工作报告（日报、周报、月报、年报）的提交内容
 */
public class AddWorkReportRequest {

    /**
     * The token is carried inside the body itself.
     */
    private String token;
    private long userId;
    /**
     * Id of the report; it is sent as 0 when never set, since a long cannot be null.
     */
    private long wrId;
    /**
     * The report kind as a number; it is sent as 0 when unset.
     */
    private int type;
    /** 2 草稿, 0 提交（未阅）: the list reads it back as the report's status. */
    @SerializedName("status")
    private int handle;
    private String title;
    /**
     * The start and end of the period are plain text, and their format is not checked here.
     */
    private String startTime;
    private String endTime;
    /**
     * custoMmonth is the JSON key exactly as spelled, so renaming the field changes the key the
     * server receives.
     */
    private String custoMmonth;
    private String summarize;
    private String suggest;
    /**
     * Attachment entries as strings; with Gson's default settings a null list is left out of the
     * JSON.
     */
    private List<String> accessorys;
    /**
     * Detail rows of the report, sent as an array of objects.
     */
    private List<ReportDetailListBean> reportDetailList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getWrId() {
        return wrId;
    }

    public void setWrId(long wrId) {
        this.wrId = wrId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCustoMmonth() {
        return custoMmonth;
    }

    public void setCustoMmonth(String custoMmonth) {
        this.custoMmonth = custoMmonth;
    }

    public String getSummarize() {
        return summarize;
    }

    public void setSummarize(String summarize) {
        this.summarize = summarize;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public List<String> getAccessorys() {
        return accessorys;
    }

    public void setAccessorys(List<String> accessorys) {
        this.accessorys = accessorys;
    }

    public List<ReportDetailListBean> getReportDetailList() {
        return reportDetailList;
    }

    public void setReportDetailList(List<ReportDetailListBean> reportDetailList) {
        this.reportDetailList = reportDetailList;
    }

    /**
     * One row of work: content, measure, executor name and progress, all as text, so no numeric
     * range is enforced on progress; Serializable, so rows can be put into an intent or bundle.
     */
    public static class ReportDetailListBean implements Serializable {

        private String workContent;
        private String workMeasure;
        private String executorName;
        private String progress;

        public String getWorkContent() {
            return workContent;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        public String getWorkMeasure() {
            return workMeasure;
        }

        public void setWorkMeasure(String workMeasure) {
            this.workMeasure = workMeasure;
        }

        public String getExecutorName() {
            return executorName;
        }

        public void setExecutorName(String executorName) {
            this.executorName = executorName;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }
    }
}
