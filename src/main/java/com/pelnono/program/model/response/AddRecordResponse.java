/*
 * Holds the result of adding a record: a numeric code, a message string and a nested DataBean with
 * the record's properties. Every member is a plain private field with a matching getter and
 * setter, and neither level applies defaults, conversions or checks. Values set through a setter
 * come back unchanged from the getter. The field and accessor names are the only binding
 * information present, so renaming an accessor changes the bean property name it exposes.
 */
package com.pelnono.program.model.response;

public class AddRecordResponse {

    private String msg;
    /**
     * code is a primitive int, so an instance whose setCode was never called reports 0, which
     * cannot be told apart from a real 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so a chain such as getData().getGuid() needs a null
     * check on data first.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Eighteen properties, six of them typed Object (accidentGuid, imgs, timeDifference, timeDiff,
     * accidentName, taskBillGuid). Those six accept a value of any type, so a reader needs an
     * instanceof check or a cast before using one.
     */
    public static class DataBean {

        private String planGuid;
        private String manageOrganId;
        private Object accidentGuid;
        private String guid;
        private Object imgs;
        /**
         * Kept as a raw String with no parsing or format check, so comparing or ordering these
         * times is left to the caller.
         */
        private String inspectAt;
        private String planId;
        private String postName;
        private String userName;
        private String addressName;
        private String note;
        private String postGuid;
        /**
         * timeDifference and timeDiff are two independent fields, and setting one leaves the other
         * as it was.
         */
        private Object timeDifference;
        private String addressGuid;
        private String account;
        private Object timeDiff;
        private Object accidentName;
        private Object taskBillGuid;

        public String getPlanGuid() {
            return planGuid;
        }

        public void setPlanGuid(String planGuid) {
            this.planGuid = planGuid;
        }

        public String getManageOrganId() {
            return manageOrganId;
        }

        public void setManageOrganId(String manageOrganId) {
            this.manageOrganId = manageOrganId;
        }

        public Object getAccidentGuid() {
            return accidentGuid;
        }

        public void setAccidentGuid(Object accidentGuid) {
            this.accidentGuid = accidentGuid;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public Object getImgs() {
            return imgs;
        }

        public void setImgs(Object imgs) {
            this.imgs = imgs;
        }

        public String getInspectAt() {
            return inspectAt;
        }

        public void setInspectAt(String inspectAt) {
            this.inspectAt = inspectAt;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPostGuid() {
            return postGuid;
        }

        public void setPostGuid(String postGuid) {
            this.postGuid = postGuid;
        }

        public Object getTimeDifference() {
            return timeDifference;
        }

        public void setTimeDifference(Object timeDifference) {
            this.timeDifference = timeDifference;
        }

        public String getAddressGuid() {
            return addressGuid;
        }

        public void setAddressGuid(String addressGuid) {
            this.addressGuid = addressGuid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public Object getTimeDiff() {
            return timeDiff;
        }

        public void setTimeDiff(Object timeDiff) {
            this.timeDiff = timeDiff;
        }

        public Object getAccidentName() {
            return accidentName;
        }

        public void setAccidentName(Object accidentName) {
            this.accidentName = accidentName;
        }

        public Object getTaskBillGuid() {
            return taskBillGuid;
        }

        public void setTaskBillGuid(Object taskBillGuid) {
            this.taskBillGuid = taskBillGuid;
        }
    }
}
