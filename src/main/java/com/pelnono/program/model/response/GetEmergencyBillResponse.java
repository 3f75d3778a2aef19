/*
 * Carries an emergency-event detail reply: a status code and message around a data block. The
 * block groups one emergency bill, a list of attachment paths and an untyped tasks value. The bill
 * keeps place, dates, people, event text, losses, handling and two comments as strings, and only
 * status as an int. Every class here is a plain holder that neither validates nor converts values,
 * so callers parse dates and handle nulls themselves.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 突发事件详情
 */
public class GetEmergencyBillResponse {

    /**
     * An int, so an object that was never filled reads 0 rather than null.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers reading nested fields must check it first.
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

        private EmergencyBillBean emergencyBill;
        /**
         * Null until set. The getter returns the same list object, so callers that add or remove
         * entries change this object's contents.
         */
        private List<CommAccessoryListBean> commAccessoryList;
        /**
         * Declared as Object, so its runtime type is whatever the setter was given. Callers must
         * test it with instanceof before casting.
         */
        private Object tasks;

        public EmergencyBillBean getEmergencyBill() {
            return emergencyBill;
        }

        public void setEmergencyBill(EmergencyBillBean emergencyBill) {
            this.emergencyBill = emergencyBill;
        }

        public List<CommAccessoryListBean> getCommAccessoryList() {
            return commAccessoryList;
        }

        public void setCommAccessoryList(List<CommAccessoryListBean> commAccessoryList) {
            this.commAccessoryList = commAccessoryList;
        }

        public Object getTasks() {
            return tasks;
        }

        public void setTasks(Object tasks) {
            this.tasks = tasks;
        }

        public static class EmergencyBillBean {

            /**
             * Kept as a string, unlike the long guid of GetExamineDetailResponse.DataBean, so the
             * two cannot be compared without conversion.
             */
            private String guid;
            private String typeName;
            private String occurPlace;
            /**
             * occurDate and createDate are plain strings and no format is enforced here, so
             * sorting or comparing them needs parsing by the caller.
             */
            private String occurDate;
            private String finder;
            private String userName;
            private String createDate;
            private String eventDetail;
            private String lossSituation;
            private String dealWith;
            /**
             * The only numeric field of the bill. As an int it reads 0 when never set, which
             * cannot be told apart from an explicit 0.
             */
            private int status;
            private String manageComment;
            private String directorComment;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getOccurPlace() {
                return occurPlace;
            }

            public void setOccurPlace(String occurPlace) {
                this.occurPlace = occurPlace;
            }

            public String getOccurDate() {
                return occurDate;
            }

            public void setOccurDate(String occurDate) {
                this.occurDate = occurDate;
            }

            public String getFinder() {
                return finder;
            }

            public void setFinder(String finder) {
                this.finder = finder;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getEventDetail() {
                return eventDetail;
            }

            public void setEventDetail(String eventDetail) {
                this.eventDetail = eventDetail;
            }

            public String getLossSituation() {
                return lossSituation;
            }

            public void setLossSituation(String lossSituation) {
                this.lossSituation = lossSituation;
            }

            public String getDealWith() {
                return dealWith;
            }

            public void setDealWith(String dealWith) {
                this.dealWith = dealWith;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getManageComment() {
                return manageComment;
            }

            public void setManageComment(String manageComment) {
                this.manageComment = manageComment;
            }

            public String getDirectorComment() {
                return directorComment;
            }

            public void setDirectorComment(String directorComment) {
                this.directorComment = directorComment;
            }
        }

        /**
         * Wraps a single path string per attachment. The enclosing list may be empty or null, and
         * the two cases must be handled separately.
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
