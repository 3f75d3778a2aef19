/*
 * Holds the user detail reply by reusing the User and Organization types from the login package,
 * so data pairs one of each and a screen reads the same shapes it gets at login.
 */
package com.pelnono.program.model.response;

import com.pelnono.program.model.response.login.Organization;
import com.pelnono.program.model.response.login.User;

/**
 * 用户及其组织的信息
 */
public class GetUserInfoByIdResponse {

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

        private User userInfo;
        /**
         * Either part is null when it was never set; any change to User or Organization also
         * changes what this reply can carry.
         */
        private Organization organInfo;

        public User getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(User userInfo) {
            this.userInfo = userInfo;
        }

        public Organization getOrganInfo() {
            return organInfo;
        }

        public void setOrganInfo(Organization organInfo) {
            this.organInfo = organInfo;
        }
    }
}
