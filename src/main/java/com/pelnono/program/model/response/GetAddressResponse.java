/*
 * Holds an address lookup result: a code, a message and a DataBean with one address, its QR and
 * extend URLs, and a list of AddressDetailsBean entries. The DataBean's String getters turn a null
 * field into the empty string, so callers reading those values never get null. The details list
 * and every AddressDetailsBean getter return the stored value as is, including null. The selected
 * flag on each detail entry is the only boolean state and can be flipped through setSelected.
 */
package com.pelnono.program.model.response;

import java.util.List;

public class GetAddressResponse {

    private String msg;
    private int code;
    /**
     * data is null until set. Only the String getters inside DataBean guard against null, not this
     * one.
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

    public static class DataBean {

        private String addressId;
        private String floor;
        private String guid;
        private String extendUrl;
        private String note;
        private String qrcodeUrl;
        private String addressName;
        private String buildingNumber;
        private String manageOrganId;
        /**
         * getAddressDetails returns the stored list reference itself, so changes made through it
         * affect this object. It is null when never set, unlike the String getters beside it.
         */
        private List<AddressDetailsBean> addressDetails;

        /**
         * Null becomes the empty string on read: an unset guid returns the empty string, while a
         * guid set to A1 returns A1. A caller therefore cannot tell a missing value from one set
         * to the empty string.
         */
        public String getGuid() {
            return guid==null?"":guid;
        }

        /**
         * Setters store null unchanged, because the fallback applies only on read and the field
         * itself can still hold null.
         */
        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getAddressId() {
            return addressId==null?"":addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getAddressName() {
            return addressName==null?"":addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getBuildingNumber() {
            return buildingNumber==null?"":buildingNumber;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public String getFloor() {
            return floor==null?"":floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getNote() {
            return note==null?"":note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl==null?"":qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getExtendUrl() {
            return extendUrl==null?"":extendUrl;
        }

        public void setExtendUrl(String extendUrl) {
            this.extendUrl = extendUrl;
        }

        public String getManageOrganId() {
            return manageOrganId==null?"":manageOrganId;
        }

        public void setManageOrganId(String manageOrganId) {
            this.manageOrganId = manageOrganId;
        }

        public List<AddressDetailsBean> getAddressDetails() {
            return addressDetails;
        }

        public void setAddressDetails(List<AddressDetailsBean> addressDetails) {
            this.addressDetails = addressDetails;
        }

        /**
         * Unlike DataBean, these getters have no null fallback, so an unset String property comes
         * back as null.
         */
        public static class AddressDetailsBean {

            private String guid;
            private String manageOrganId;
            private String addressGuid;
            private String note;
            /**
             * noteDatail is a separate field from note, and each is set and read on its own.
             */
            private String noteDatail;
            private String name;
            private String templateName;
            private String templateGuid;
            /**
             * The only boolean here, false by default. Its isSelected getter follows the boolean
             * bean convention, so the property name is selected.
             */
            private boolean selected;
            /**
             * An int that defaults to 0. This class never sorts or compares entries by it.
             */
            private int orderNo;



            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getAddressGuid() {
                return addressGuid;
            }

            public void setAddressGuid(String addressGuid) {
                this.addressGuid = addressGuid;
            }

            public String getTemplateGuid() {
                return templateGuid;
            }

            public void setTemplateGuid(String templateGuid) {
                this.templateGuid = templateGuid;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(int orderNo) {
                this.orderNo = orderNo;
            }

            public String getManageOrganId() {
                return manageOrganId;
            }

            public void setManageOrganId(String manageOrganId) {
                this.manageOrganId = manageOrganId;
            }

            public String getNoteDatail() {
                return noteDatail;
            }

            public void setNoteDatail(String noteDatail) {
                this.noteDatail = noteDatail;
            }
        }
    }
}
