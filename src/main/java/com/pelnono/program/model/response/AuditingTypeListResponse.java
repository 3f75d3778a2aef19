/*
 * Wraps a result code, message and a nested data object whose JCC list holds entries that carry
 * only a display name.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 稽查类型
 */
public class AuditingTypeListResponse {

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
         * Reaching one name takes getData().getJCC().get(i).getDictDataName(); data and JCC are
         * each null until set, so every step needs a null check.
         */
        private List<JCCBean> JCC;

        public List<JCCBean> getJCC() {
            return JCC;
        }

        public void setJCC(List<JCCBean> JCC) {
            this.JCC = JCC;
        }

        public static class JCCBean {

            /**
             * The only field per entry, so entries carry no id and can be told apart only by name
             * or position.
             */
            private String dictDataName;

            public String getDictDataName() {
                return dictDataName;
            }

            public void setDictDataName(String dictDataName) {
                this.dictDataName = dictDataName;
            }
        }
    }
}
