/*
 * Holds an account lookup result in three levels: a code and message at the top, a DataBean that
 * only wraps one UserInfoBean, and the UserInfoBean with the profile values. Reading any profile
 * value means walking getData().getUserInfo() and then a getter, and each level can be null when
 * it was never set. All accessors store and return values unchanged, with no validation, defaults
 * or conversions. Only the innermost profile class is Serializable, so it can be passed on by Java
 * object serialization separately from the two wrappers.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;

public class GetAccountInfoByIdResponse {
    private int code;
    private String msg;
    /**
     * data starts as null, so callers must check both getData() and getUserInfo() before reading a
     * profile field, or a NullPointerException follows.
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
     * Adds only one level of nesting around userInfo and carries no values of its own.
     */
    public static class DataBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Implements Serializable while the enclosing classes do not. Every field is a String or a
         * primitive, and both kinds serialize, so an instance serializes without a custom
         * writeObject.
         */
        public static class UserInfoBean implements Serializable {

            /**
             * guid and userId are two separate identifier strings, and nothing in this class keeps
             * them related.
             */
            private String guid;
            private String userId;
            /**
             * An int that defaults to 0 when never set. No specific values are given a meaning
             * here, and any int is accepted.
             */
            private int sex;
            /**
             * Stored as a raw String with no date parsing or format check.
             */
            private String birthday;
            /**
             * The bean property name from getConstellatio and setConstellatio is constellatio
             * exactly, so renaming the field or its accessors changes that property name.
             */
            private String constellatio;
            private String qq;
            private String wechat;
            /**
             * interest and interestName are set independently, and nothing keeps the name in step
             * with the value.
             */
            private String interest;
            private String interestName;
            private String introduceMyself;
            private String logisticsAddress;
            /**
             * A float that defaults to 0.0f. The setter enforces no range, so values below zero or
             * above any expected maximum are stored as given.
             */
            private float dataPerfection;
            /**
             * The enabled flags are ints rather than booleans, each defaulting to 0 and accepting
             * any int. Which values mean on or off is not defined in this class, so callers must
             * agree on it elsewhere.
             */
            private int enabledBasicsInfo;
            private int enabledIndInfo;
            private int enabledCircleInfo;
            private int enabledContact;
            private int enabledPropertyNews;
            private int enabledEBNews;
            private int enabledCircleNews;
            private int enabledTerraceNews;
            private int enabledPushNews;
            /**
             * productNum, purchaseNum and pushNum are plain int counts that default to 0 and
             * accept negative values unchanged.
             */
            private int productNum;
            private int purchaseNum;
            private int pushNum;
            private String birthplace;
            private String bloodType;
            private String workplace;
            /**
             * valueCenter and valueCenterName are independent fields, so updating one does not
             * update the other.
             */
            private String valueCenter;
            private String valueCenterName;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getBirthplace() {
                return birthplace;
            }

            public void setBirthplace(String birthplace) {
                this.birthplace = birthplace;
            }

            public String getWorkplace() {
                return workplace;
            }

            public void setWorkplace(String workplace) {
                this.workplace = workplace;
            }

            public String getBloodType() {
                return bloodType;
            }

            public void setBloodType(String bloodType) {
                this.bloodType = bloodType;
            }

            public String getValueCenter() {
                return valueCenter;
            }

            public void setValueCenter(String valueCenter) {
                this.valueCenter = valueCenter;
            }

            public String getValueCenterName() {
                return valueCenterName;
            }

            public void setValueCenterName(String valueCenterName) {
                this.valueCenterName = valueCenterName;
            }

            public String getConstellatio() {
                return constellatio;
            }

            public void setConstellatio(String constellatio) {
                this.constellatio = constellatio;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getLogisticsAddress() {
                return logisticsAddress;
            }

            public void setLogisticsAddress(String logisticsAddress) {
                this.logisticsAddress = logisticsAddress;
            }

            public String getInterest() {
                return interest;
            }

            public void setInterest(String interest) {
                this.interest = interest;
            }

            public String getInterestName() {
                return interestName;
            }

            public void setInterestName(String interestName) {
                this.interestName = interestName;
            }

            public String getIntroduceMyself() {
                return introduceMyself;
            }

            public void setIntroduceMyself(String introduceMyself) {
                this.introduceMyself = introduceMyself;
            }

            /**
             * Returns the float exactly as stored, with no rounding or scaling to a percentage.
             */
            public float getDataPerfection() {
                return dataPerfection;
            }

            public void setDataPerfection(float dataPerfection) {
                this.dataPerfection = dataPerfection;
            }

            public int getEnabledBasicsInfo() {
                return enabledBasicsInfo;
            }

            public void setEnabledBasicsInfo(int enabledBasicsInfo) {
                this.enabledBasicsInfo = enabledBasicsInfo;
            }

            public int getEnabledIndInfo() {
                return enabledIndInfo;
            }

            public void setEnabledIndInfo(int enabledIndInfo) {
                this.enabledIndInfo = enabledIndInfo;
            }

            public int getEnabledCircleInfo() {
                return enabledCircleInfo;
            }

            public void setEnabledCircleInfo(int enabledCircleInfo) {
                this.enabledCircleInfo = enabledCircleInfo;
            }

            public int getEnabledContact() {
                return enabledContact;
            }

            public void setEnabledContact(int enabledContact) {
                this.enabledContact = enabledContact;
            }

            public int getEnabledPropertyNews() {
                return enabledPropertyNews;
            }

            public void setEnabledPropertyNews(int enabledPropertyNews) {
                this.enabledPropertyNews = enabledPropertyNews;
            }

            public int getEnabledEBNews() {
                return enabledEBNews;
            }

            public void setEnabledEBNews(int enabledEBNews) {
                this.enabledEBNews = enabledEBNews;
            }

            public int getEnabledCircleNews() {
                return enabledCircleNews;
            }

            public void setEnabledCircleNews(int enabledCircleNews) {
                this.enabledCircleNews = enabledCircleNews;
            }

            public int getEnabledTerraceNews() {
                return enabledTerraceNews;
            }

            public void setEnabledTerraceNews(int enabledTerraceNews) {
                this.enabledTerraceNews = enabledTerraceNews;
            }

            public int getEnabledPushNews() {
                return enabledPushNews;
            }

            public void setEnabledPushNews(int enabledPushNews) {
                this.enabledPushNews = enabledPushNews;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public int getPurchaseNum() {
                return purchaseNum;
            }

            public void setPurchaseNum(int purchaseNum) {
                this.purchaseNum = purchaseNum;
            }

            public int getPushNum() {
                return pushNum;
            }

            public void setPushNum(int pushNum) {
                this.pushNum = pushNum;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }
        }
    }
}
