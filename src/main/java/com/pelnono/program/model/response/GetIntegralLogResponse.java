/*
 * Holds an integral-record reply: a data wrapper with a list of entries, each giving an
 * explanation, a creation time and an integral amount as strings. Unlike the sibling classes, the
 * data, list and entry fields have getters but no setters.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 积分记录
 */
public class GetIntegralLogResponse {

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

    /**
     * No method here assigns list, so getList returns null unless the field is filled without
     * going through a setter.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String explains;
            private String createTime;
            private String integral;

            public String getExplains() {
                return explains;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }
}
