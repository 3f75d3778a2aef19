/*
 * Holds the data for saving a meeting summary: place, date and topic as strings, several numeric
 * ids, scope and token strings, and a list of MsBillRowListBean rows, each describing one item
 * with its content, deadline, executor, spokesman and verifier. Both classes are filled through a
 * single all-argument constructor and then read or changed through getters and setters. Neither
 * has a no-argument constructor, so every instance must be built with all of its values supplied
 * at once.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

public class SaveMeetSummyBillResponse {

    private String meetingAddress;
    /**
     * The date is kept as a String with no parsing or format check, so whatever text is passed in
     * is carried unchanged.
     */
    private String meetingDate;
    private String meetingTopic;
    private long organId;
    /**
     * A single String rather than a list, so any joining or splitting of participants happens
     * outside this class.
     */
    private String participantList;
    private long recorder;
    private String scope;
    private String token;
    private long userId;
    /**
     * Stores the very list passed in, not a copy, so later changes to that list show up here; a
     * null list stays null.
     */
    private List<MsBillRowListBean> msBillRowList;

    /**
     * Parameters are assigned in field order. Many neighbouring parameters share a type, so
     * passing two of them in swapped order still compiles; for example, swapping meetingDate and
     * meetingTopic would store the topic as the date without any error.
     */
    public SaveMeetSummyBillResponse(String meetingAddress, String meetingDate, String meetingTopic, long organId,
                                     String participantList, long recorder, String scope, String token, long userId,
                                     List<MsBillRowListBean> msBillRowList) {
        this.meetingAddress = meetingAddress;
        this.meetingDate = meetingDate;
        this.meetingTopic = meetingTopic;
        this.organId = organId;
        this.participantList = participantList;
        this.recorder = recorder;
        this.scope = scope;
        this.token = token;
        this.userId = userId;
        this.msBillRowList = msBillRowList;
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

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    public long getOrganId() {
        return organId;
    }

    public void setOrganId(long organId) {
        this.organId = organId;
    }

    public String getParticipantList() {
        return participantList;
    }

    public void setParticipantList(String participantList) {
        this.participantList = participantList;
    }

    public long getRecorder() {
        return recorder;
    }

    public void setRecorder(long recorder) {
        this.recorder = recorder;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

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

    public List<MsBillRowListBean> getMsBillRowList() {
        return msBillRowList;
    }

    public void setMsBillRowList(List<MsBillRowListBean> msBillRowList) {
        this.msBillRowList = msBillRowList;
    }

    /**
     * One row of the summary; it implements Serializable, so rows can go through Java object
     * serialization on their own.
     */
    public static class MsBillRowListBean implements Serializable {

        private String completion;
        private String content;
        private String deadline;
        private String executor;
        private String isEnable;
        /**
         * spokesman and verifier are numeric ids with matching name fields below, while executor
         * is a String paired with executorName. Nothing keeps an id and its name in step, so each
         * pair must be set together.
         */
        private long spokesman;
        private int type;
        private long verifier;
        private String spokesmanName;
        private String executorName;
        private String verifierName;

        /**
         * Eleven arguments assigned in field order: five Strings, then a long, an int and a long,
         * then three name Strings. Mixing up two arguments of the same type is not caught by the
         * compiler.
         */
        public MsBillRowListBean(String completion, String content, String deadline, String executor, String isEnable,
                                 long spokesman, int type, long verifier, String spokesmanName, String executorName, String verifierName) {
            this.completion = completion;
            this.content = content;
            this.deadline = deadline;
            this.executor = executor;
            this.isEnable = isEnable;
            this.spokesman = spokesman;
            this.type = type;
            this.verifier = verifier;
            this.spokesmanName = spokesmanName;
            this.executorName = executorName;
            this.verifierName = verifierName;
        }

        public String getSpokesmanName() {
            return spokesmanName;
        }

        public void setSpokesmanName(String spokesmanName) {
            this.spokesmanName = spokesmanName;
        }

        public String getExecutorName() {
            return executorName;
        }

        public void setExecutorName(String executorName) {
            this.executorName = executorName;
        }

        public String getVerifierName() {
            return verifierName;
        }

        public void setVerifierName(String verifierName) {
            this.verifierName = verifierName;
        }

        public String getCompletion() {
            return completion;
        }

        public void setCompletion(String completion) {
            this.completion = completion;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getExecutor() {
            return executor;
        }

        public void setExecutor(String executor) {
            this.executor = executor;
        }

        public String getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(String isEnable) {
            this.isEnable = isEnable;
        }

        public long getSpokesman() {
            return spokesman;
        }

        public void setSpokesman(long spokesman) {
            this.spokesman = spokesman;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getVerifier() {
            return verifier;
        }

        public void setVerifier(long verifier) {
            this.verifier = verifier;
        }

    }
}
