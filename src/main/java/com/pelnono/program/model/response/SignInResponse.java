/*
 * Carries the result of a daily sign-in as a code, a message and a DataBean with the point
 * figures, each returned exactly as stored, without copying or parsing.
 */
package com.pelnono.program.model.response;

/**
 * Envelope of the daily sign-in: code, msg and the sign-in result.
 */
public class SignInResponse {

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

        /**
         * All four figures are Strings and null until set, so a caller doing arithmetic must parse
         * them first; for example, adding signInIntegral "5" and extraIntegral "2" takes two
         * parses to give 7.
         */
        private String currentIntegral;
        private String days;
        private String extraIntegral;
        private String signInIntegral;

        public String getCurrentIntegral() {
            return currentIntegral;
        }

        public void setCurrentIntegral(String currentIntegral) {
            this.currentIntegral = currentIntegral;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getExtraIntegral() {
            return extraIntegral;
        }

        public void setExtraIntegral(String extraIntegral) {
            this.extraIntegral = extraIntegral;
        }

        public String getSignInIntegral() {
            return signInIntegral;
        }

        public void setSignInIntegral(String signInIntegral) {
            this.signInIntegral = signInIntegral;
        }
    }
}
