/*
 * Holds one meeting-minutes reply: a code and message beside a data payload that pairs one header
 * record with a list of row records. Nothing here parses, validates or formats; every getter
 * returns the field as last set, and setters store references without copying, so a caller that
 * changes a returned list changes the bean's own list. Unset fields keep Java defaults: 0 for the
 * int and long fields, and null for strings, nested beans and lists, so readers must null-check
 * data, the header and the rows before use.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 会议纪要及其条目
 */
public class GetMeetSummyBillResponse {

    /**
     * Status number of the reply; no value is checked here, so telling success from failure is
     * left to the code that reads it.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so getData can return null even when code and msg are
     * set.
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

    /**
     * Payload where meetingSummaryBill is the single header and meetingSummaryBillRows holds its
     * items; the two are set independently, so either may be null while the other is filled.
     */
    public static class DataBean {

        private MeetingSummaryBillBean meetingSummaryBill;
        private List<MeetingSummaryBillRowsBean> meetingSummaryBillRows;

        public MeetingSummaryBillBean getMeetingSummaryBill() {
            return meetingSummaryBill;
        }

        public void setMeetingSummaryBill(MeetingSummaryBillBean meetingSummaryBill) {
            this.meetingSummaryBill = meetingSummaryBill;
        }

        public List<MeetingSummaryBillRowsBean> getMeetingSummaryBillRows() {
            return meetingSummaryBillRows;
        }

        public void setMeetingSummaryBillRows(List<MeetingSummaryBillRowsBean> meetingSummaryBillRows) {
            this.meetingSummaryBillRows = meetingSummaryBillRows;
        }

        /**
         * Header of the minutes; every field is a String, meetingDate included, so any date format
         * or parsing lives with the caller, and participantName is one string rather than a list.
         */
        public static class MeetingSummaryBillBean {

            private String guid;
            private String meetingTopic;
            private String recorderName;
            private String meetingAddress;
            private String meetingDate;
            private String participantName;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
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

            public String getMeetingAddress() {
                return meetingAddress;
            }

            public void setMeetingAddress(String meetingAddress) {
                this.meetingAddress = meetingAddress;
            }

            public String getMeetingDate() {
                return meetingDate;
            }

            public void setMeetingDate(String meetingDate) {
                this.meetingDate = meetingDate;
            }

            public String getParticipantName() {
                return participantName;
            }

            public void setParticipantName(String participantName) {
                this.participantName = participantName;
            }
        }

        /**
         * One item of the minutes; it implements Serializable, unlike the header bean and the
         * outer classes, so a row can go through Java serialization on its own while those cannot.
         */
        public static class MeetingSummaryBillRowsBean implements Serializable {

            /**
             * type and isEnable are plain ints with no set of allowed values defined here; both
             * read 0 until set.
             */
            private int type;
            private String content;
            private String spokesmanName;
            private String verifierName;
            /**
             * Kept as raw text like the header's meetingDate; nothing here parses or compares it.
             */
            private String deadline;
            private String executorName;
            private String completion;
            private int isEnable;
            /**
             * Reads 0 when unset, so this bean alone cannot tell an id of 0 from a missing one.
             */
            private long taskBillId;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSpokesmanName() {
                return spokesmanName;
            }

            public void setSpokesmanName(String spokesmanName) {
                this.spokesmanName = spokesmanName;
            }

            public String getVerifierName() {
                return verifierName;
            }

            public void setVerifierName(String verifierName) {
                this.verifierName = verifierName;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getExecutorName() {
                return executorName;
            }

            public void setExecutorName(String executorName) {
                this.executorName = executorName;
            }

            public String getCompletion() {
                return completion;
            }

            public void setCompletion(String completion) {
                this.completion = completion;
            }

            public int getIsEnable() {
                return isEnable;
            }

            public void setIsEnable(int isEnable) {
                this.isEnable = isEnable;
            }

            public long getTaskBillId() {
                return taskBillId;
            }

            public void setTaskBillId(long taskBillId) {
                this.taskBillId = taskBillId;
            }
        }
    }
}
