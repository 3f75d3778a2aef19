/*
 * Holds the work content for one report period: start and end times as text, plus a list of
 * entries typed as AddWorkReportRequest.ReportDetailListBean. The fetched entries therefore have
 * the same type as a new report's details, and any change to that request bean changes this reply
 * too.
 */
package com.pelnono.program.model.response;

import com.pelnono.program.model.request.AddWorkReportRequest;
import java.util.List;

/**
 * 报告期（起止日期）内的工作内容
 */
public class GetWorkContentResponse {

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
         * Both bounds are strings; nothing here parses them or checks that the start comes before
         * the end.
         */
        private String startTime;
        private String endTime;
        private List<AddWorkReportRequest.ReportDetailListBean> list;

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

        public List<AddWorkReportRequest.ReportDetailListBean> getList() {
            return list;
        }

        public void setList(List<AddWorkReportRequest.ReportDetailListBean> list) {
            this.list = list;
        }
    }
}
