/*
 * Carries one reply of managed property relations, where getData().getList() returns one entry per
 * relation. Each entry holds the organ's name, address and city plus two int codes, authenStatus
 * and relation. The beans only store and return values, and this class attaches no meaning to the
 * numbers in either code.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the managed property relations: code, msg and one page of relations.
 */
public class ListManagePropertyRelResponse {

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
             * Defaults to 0, so an absent status cannot be told from a status of 0.
             */
            private int authenStatus;
            private String cityName;
            private String createDate;
            /**
             * Relation id as long, 0 when unset.
             */
            private long guid;
            /**
             * Spelled organAddress here but organAddr in ListBlackListResponse, so code shared
             * across the two has to use both names.
             */
            private String organAddress;
            private String organName;
            /**
             * Follows the same default-0 rule as authenStatus.
             */
            private int relation;

            public int getAuthenStatus() {
                return authenStatus;
            }

            public void setAuthenStatus(int authenStatus) {
                this.authenStatus = authenStatus;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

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

            public String getOrganAddress() {
                return organAddress;
            }

            public void setOrganAddress(String organAddress) {
                this.organAddress = organAddress;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }
        }
    }
}
