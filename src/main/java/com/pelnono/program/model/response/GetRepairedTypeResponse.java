/*
 * Holds a reply whose data is a list of DataBean entries. Each entry is a flat set of strings plus
 * one boolean flag, with no nesting beyond the list. childDictData is a single String rather than
 * a list, so any child entries arrive as text.
 */
package com.pelnono.program.model.response;

import java.util.List;

public class GetRepairedTypeResponse {

    private int code;
    private String msg;
    /**
     * data is null until set and is returned by reference, so a null check comes before iterating.
     */
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * isSelected defaults to false. Unlike the other fields, it uses the
         * isSelected/setSelected pair, and it is set independently of them.
         */
        private boolean isSelected;
        private String guid;
        private String pId;
        private String dictDataName;
        private String dictDataValue;
        private String childDictData;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public void setDictDataName(String dictDataName) {
            this.dictDataName = dictDataName;
        }

        public void setDictDataValue(String dictDataValue) {
            this.dictDataValue = dictDataValue;
        }

        public void setChildDictData(String childDictData) {
            this.childDictData = childDictData;
        }

        public String getGuid() {
            return guid;
        }

        public String getPId() {
            return pId;
        }

        public String getDictDataName() {
            return dictDataName;
        }

        public String getDictDataValue() {
            return dictDataValue;
        }

        public String getChildDictData() {
            return childDictData;
        }
    }
}
