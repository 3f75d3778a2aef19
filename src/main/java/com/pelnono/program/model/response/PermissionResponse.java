/*
 * Holds the decoded reply listing permission nodes as a flat list, where each node has an int
 * guid, a name and an int pid.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the permission nodes of an organization type: code, msg and the nodes.
 */
public class PermissionResponse {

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
     * Ids here are int, unlike the long guids in several other replies, so a value above
     * Integer.MAX_VALUE cannot be held.
     */
    public static class DataBean {

        private int guid;
        private String name;
        private int pid;

        public int getGuid() {
            return guid;
        }

        public void setGuid(int guid) {
            this.guid = guid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }
}
