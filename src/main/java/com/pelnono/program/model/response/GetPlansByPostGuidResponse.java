package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 岗位下的巡更计划
 */
public class GetPlansByPostGuidResponse {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable, and all four fields are Strings, so single items can be written
     * with Java serialization even though the outer response class cannot.
     */
    public static class DataBean implements Serializable {

        private String guid;
        private String planId;
        private String postGuid;
        private String postName;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPostGuid() {
            return postGuid;
        }

        public void setPostGuid(String postGuid) {
            this.postGuid = postGuid;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }
    }
}
