/*
 * Wraps a result code, message and a list of area entries, each pairing a string guid with a
 * display name and a selection flag.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 区域列表（省、市、区、片区），按 guid 逐级查询
 */
public class AreaListResponse {

    private int code;
    private String msg;
    /**
     * Null until set, so callers must treat a missing list apart from an empty one before
     * iterating.
     */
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

    public static class DataBean {

        private String guid;
        private String dictDataName;
        /**
         * A boolean field, so each new entry starts unselected; the flag lives only on this
         * object, and changing it only assigns the field.
         */
        private boolean selected;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getDictDataName() {
            return dictDataName;
        }

        public void setDictDataName(String dictDataName) {
            this.dictDataName = dictDataName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
