/*
 * Holds a status code, a message and one Serializable data object with five contacts, dispatcher,
 * watch, cs, pr and or, each stored as a guid, name and phone triple. All fifteen fields are
 * Strings with plain getters and setters, set independently, so any one can be null while its
 * partners are set. Callers wanting one contact's details read the three fields that share its
 * prefix.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;

/**
 * 调度值班表：总调度、总值班与客服部、工程部、秩序部的负责人
 */
public class GetDispatchResponse {

    private int code;
    private String msg;
    /**
     * One object rather than a list, so each contact slot holds at most one person.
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
     * Serializable, so the whole table can pass through Java serialization as a single object.
     */
    public static class DataBean implements Serializable {

        /**
         * The dispatcher triple; the guid is a String like every other id in this class.
         */
        private String dispatcherGuid;
        private String dispatcherName;
        /**
         * Phones are Strings, so leading zeros and plus signs are kept as given.
         */
        private String dispatcherPhone;
        /**
         * The watch triple, set and read separately from the dispatcher fields.
         */
        private String watchGuid;
        private String watchName;
        private String watchPhone;
        /**
         * The cs triple.
         */
        private String csGuid;
        private String csName;
        private String csPhone;
        /**
         * The pr triple.
         */
        private String prGuid;
        private String prName;
        private String prPhone;
        /**
         * The or triple, the last of the five contact groups.
         */
        private String orGuid;
        private String orName;
        private String orPhone;

        public String getDispatcherGuid() {
            return dispatcherGuid;
        }

        public void setDispatcherGuid(String dispatcherGuid) {
            this.dispatcherGuid = dispatcherGuid;
        }

        public String getDispatcherName() {
            return dispatcherName;
        }

        public void setDispatcherName(String dispatcherName) {
            this.dispatcherName = dispatcherName;
        }

        public String getDispatcherPhone() {
            return dispatcherPhone;
        }

        public void setDispatcherPhone(String dispatcherPhone) {
            this.dispatcherPhone = dispatcherPhone;
        }

        public String getWatchGuid() {
            return watchGuid;
        }

        public void setWatchGuid(String watchGuid) {
            this.watchGuid = watchGuid;
        }

        public String getWatchName() {
            return watchName;
        }

        public void setWatchName(String watchName) {
            this.watchName = watchName;
        }

        public String getWatchPhone() {
            return watchPhone;
        }

        public void setWatchPhone(String watchPhone) {
            this.watchPhone = watchPhone;
        }

        public String getCsGuid() {
            return csGuid;
        }

        public void setCsGuid(String csGuid) {
            this.csGuid = csGuid;
        }

        public String getCsName() {
            return csName;
        }

        public void setCsName(String csName) {
            this.csName = csName;
        }

        public String getCsPhone() {
            return csPhone;
        }

        public void setCsPhone(String csPhone) {
            this.csPhone = csPhone;
        }

        public String getPrGuid() {
            return prGuid;
        }

        public void setPrGuid(String prGuid) {
            this.prGuid = prGuid;
        }

        public String getPrName() {
            return prName;
        }

        public void setPrName(String prName) {
            this.prName = prName;
        }

        public String getPrPhone() {
            return prPhone;
        }

        public void setPrPhone(String prPhone) {
            this.prPhone = prPhone;
        }

        public String getOrGuid() {
            return orGuid;
        }

        public void setOrGuid(String orGuid) {
            this.orGuid = orGuid;
        }

        public String getOrName() {
            return orName;
        }

        public void setOrName(String orName) {
            this.orName = orName;
        }

        public String getOrPhone() {
            return orPhone;
        }

        public void setOrPhone(String orPhone) {
            this.orPhone = orPhone;
        }
    }
}
