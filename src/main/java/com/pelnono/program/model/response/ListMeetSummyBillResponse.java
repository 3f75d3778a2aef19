/*
 * Carries one reply of meeting minutes, where getData().getList() gives one entry per record. Each
 * entry holds its topic, recorder name, scope name, id and creation date. Fields are set and read
 * with no validation, so any missing value shows as null or, for the id, as 0.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the meeting minutes list: code, msg and one page of minutes.
 */
public class ListMeetSummyBillResponse {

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
             * Kept as text; nothing parses it.
             */
            private String createDate;
            /**
             * Long id, 0 when never set.
             */
            private long guid;
            /**
             * Named meetingTopic rather than title as in sibling replies, so generic list code has
             * to read this field by its own name.
             */
            private String meetingTopic;
            /**
             * Recorder and scope are held as names, not ids, so this bean cannot link them to
             * other records.
             */
            private String recorderName;
            private String scopeName;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public String getMeetingTopic() {
                return meetingTopic;
            }

            public void setMeetingTopic(String meetingTopic) {
                this.meetingTopic = meetingTopic;
            }

            public String getRecorderName() {
                return recorderName;
            }

            public void setRecorderName(String recorderName) {
                this.recorderName = recorderName;
            }

            public String getScopeName() {
                return scopeName;
            }

            public void setScopeName(String scopeName) {
                this.scopeName = scopeName;
            }
        }
    }
}
