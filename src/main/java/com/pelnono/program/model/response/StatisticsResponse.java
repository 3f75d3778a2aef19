/*
 * Holds a statistics answer: code and message, then a DataBean with a time window (startTime,
 * endTime) and a list of per-row progress values. Setters store what they are given, and getters
 * hand back the same objects, including the live list reference.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of the task progress statistics: code, msg, the period and its rows.
 */
public class StatisticsResponse {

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
         * The list is returned as stored, so a change a caller makes to it is seen by every later
         * getList call; it is null until setList runs.
         */
        private List<ListBean> list;
        /**
         * Both bounds are kept as text and are never parsed here or checked against each other.
         */
        private String startTime;
        private String endTime;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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

        /**
         * Only the rows are Serializable; DataBean and the response are not, so a single row can
         * travel in an Intent or Bundle as Serializable while the whole answer cannot.
         */
        public static class ListBean implements Serializable {

            private String deptId;
            /**
             * progress reads 0 when never set, and no range is enforced on it.
             */
            private int progress;
            private int type;
            private String typeName;

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
