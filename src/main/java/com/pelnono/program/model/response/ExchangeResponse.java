/*
 * Wraps a result code and message around one exchange record: its money amount as text, an int
 * status and two time strings.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;

/**
 * 兑换申请：金额、状态、提交与到账时间
 */
public class ExchangeResponse {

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
     * Only this inner bean is Serializable; with only String and int fields it can be serialized
     * alone, while the outer response cannot.
     */
    public static class DataBean implements Serializable {

        private String money;
        /**
         * An unset status reads 0, the int default, so a caller cannot tell it from a status
         * explicitly set to 0.
         */
        private int status;
        private String createTime;
        /**
         * Null until set, so a record that has no handling time yet reads null here.
         */
        private String handlingTime;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHandlingTime() {
            return handlingTime;
        }

        public void setHandlingTime(String handlingTime) {
            this.handlingTime = handlingTime;
        }
    }
}
