/*
 * Holds a status code, a message and a two-level list of categories, where each parent carries a
 * guid, a name and its child entries. ChildDictDataBean adds a selected flag beside the received
 * values, so one object can carry both the category and whether it is picked.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 圈子分类及其子分类
 */
public class GetBBsTypeResponse {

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

    public static class DataBean {

        /**
         * The guid is a String here, while GetBbsCommonResponse keeps its guid as a long, so ids
         * from the two cannot be compared without conversion.
         */
        private String guid;
        private String dictDataName;
        /**
         * The getter returns this same list, not a copy, so a caller that edits it changes the
         * bean; it stays null until it is set.
         */
        private List<ChildDictDataBean> childDictData;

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

        public List<ChildDictDataBean> getChildDictData() {
            return childDictData;
        }

        public void setChildDictData(List<ChildDictDataBean> childDictData) {
            this.childDictData = childDictData;
        }

        public static class ChildDictDataBean {

            private String guid;
            private String dictDataName;
            /**
             * Starts false and changes only through setSelected; nothing here keeps siblings
             * exclusive, so several children can be selected at once.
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
}
