/*
 * Models the login answer: a code and a message, plus a DataBean with the session token, the user,
 * the organization and the task timeout. Only User and Organization are Serializable, so this
 * envelope and its DataBean have to be split into those parts before being written with Java
 * serialization.
 */
package com.pelnono.program.model.response.login;

/**
 * Envelope of user/user/login: code (1 success), msg and the DataBean that AccountHelper.login
 * stores.
 */
public class LoginResponse {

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

    /**
     * Token, user, organization and task timeout of the logged-in account; organInfo and
     * taskOverTime may be null.
     */
    public static class DataBean {

        /**
         * token is null until set, and the envelope does not check that a success code comes with
         * a token.
         */
        private String token;
        /**
         * The User object is returned as stored, so a change made through getUserInfo also changes
         * what this DataBean holds.
         */
        private User userInfo;
        private Organization organInfo;
        private TaskOverTime taskOverTime;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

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

        public TaskOverTime getTaskOverTime() {
            return taskOverTime;
        }

        public void setTaskOverTime(TaskOverTime taskOverTime) {
            this.taskOverTime = taskOverTime;
        }
    }
}
