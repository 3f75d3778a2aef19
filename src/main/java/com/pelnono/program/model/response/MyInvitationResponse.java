/*
 * Holds an invitation list reply: code and msg, a DataBean wrapper, and one ListBean per invited
 * party. Each entry has a contact name, invite date, organ name and type. Members only store and
 * return fields, so unset strings stay null and type stays 0.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the user's invitations: code, msg and one page of invited users.
 */
public class MyInvitationResponse {

    private int code;
    private String msg;
    /**
     * Null until set; check it before calling getList().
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String contactName;
            /**
             * inviteDate is a string, so formatting or ordering by date is done by the caller
             * after parsing.
             */
            private String inviteDate;
            private String organName;
            /**
             * type is an int code with no meaning defined here. 0 is also what a missing value
             * reads as, so the two cannot be told apart.
             */
            private int type;

            public String getContactName() {
                return contactName;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public String getInviteDate() {
                return inviteDate;
            }

            public void setInviteDate(String inviteDate) {
                this.inviteDate = inviteDate;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
