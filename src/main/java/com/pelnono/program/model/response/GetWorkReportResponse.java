/*
 * Holds one page of work reports: data wraps a list, and each report has a long guid, an int type
 * and status, a title, the user name and a report time string. Readers walk data, then list, and
 * either is null when it was never set.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 工作报告分页列表
 */
public class GetWorkReportResponse {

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

        public static class ListBean {

            /**
             * guid is a long; copying it into an int would overflow for ids above 2,147,483,647.
             */
            private long guid;
            /**
             * type and status are raw ints; what each number means is decided by the code that
             * reads them, and both read 0 when never set.
             */
            private int type;
            private int status;
            private String title;
            private String userName;
            /**
             * Kept as the text that was set; never parsed here.
             */
            private String reportTime;

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getReportTime() {
                return reportTime;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }
        }
    }
}
