/*
 * Carries one reply listing blocked users, with code and msg beside data. getData().getList()
 * gives one entry per block, holding the blocked user's id and the organ details shown for it. The
 * holders are plain mutable beans with getter and setter pairs and no logic, so any null or
 * default comes straight from whatever filled them.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the black list: code, msg and one page of blocked posts.
 */
public class ListBlackListResponse {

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
             * Primitive long, so an entry lacking this id reports 0.
             */
            private long blackUserId;
            /**
             * Text as stored, not parsed into a date.
             */
            private String createDate;
            private String organAddr;
            private String organName;
            /**
             * Kept as a String rather than a number, so comparing years needs parsing first.
             */
            private String regYear;
            /**
             * Also a String, so sorting by level follows text order unless parsed: "10" sorts
             * before "9".
             */
            private String vipLevel;

            public long getBlackUserId() {
                return blackUserId;
            }

            public void setBlackUserId(long blackUserId) {
                this.blackUserId = blackUserId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getOrganAddr() {
                return organAddr;
            }

            public void setOrganAddr(String organAddr) {
                this.organAddr = organAddr;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getRegYear() {
                return regYear;
            }

            public void setRegYear(String regYear) {
                this.regYear = regYear;
            }

            public String getVipLevel() {
                return vipLevel;
            }

            public void setVipLevel(String vipLevel) {
                this.vipLevel = vipLevel;
            }
        }
    }
}
