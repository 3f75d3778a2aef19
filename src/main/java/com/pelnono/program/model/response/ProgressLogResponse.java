/*
 * Holds the decoded reply for a progress log: a status code, a message and a list of entries. Each
 * entry has an integer progress value, a remark, an update time string and attached file paths.
 * The entry and attachment classes are Serializable, while the outer envelope is not.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of a task's progress log: code, msg and the log rows.
 */
public class ProgressLogResponse {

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
     * Serializable, as is its attachment class, so an entry can be written together with its
     * attachments; the envelope itself does not implement Serializable.
     */
    public static class DataBean implements Serializable {

        private List<CommAccessoryListBean> commAccessoryList;
        /**
         * Stored as the integer received; no range is enforced here.
         */
        private int progress;
        private String remark;
        /**
         * Spelled updataTime, and the getter and setter follow that spelling, so renaming the
         * field also means renaming the accessors.
         */
        private String updataTime;

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUpdataTime() {
            return updataTime;
        }

        public void setUpdataTime(String updataTime) {
            this.updataTime = updataTime;
        }

        public static class CommAccessoryListBean implements Serializable {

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
