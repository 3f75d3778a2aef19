/*
 * Holds a user's activity trail: data wraps a list of entries, each with an operation name and a
 * creation time kept as text. Entries stay in the order they were set, and nothing here sorts or
 * filters them.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 用户足迹
 */
public class GetUserFootPrintByIdResponse {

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

            private String optName;
            /**
             * createTime is never parsed here, so it is shown or compared only as the text that
             * was set.
             */
            private String createTime;

            public String getOptName() {
                return optName;
            }

            public void setOptName(String optName) {
                this.optName = optName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
