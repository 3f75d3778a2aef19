/*
 * Holds hobby entries, each with a name, an int guid and a selected flag. Each entry's identity is
 * based only on guid, so collections find an entry no matter what its name or selection is.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the hobby dictionary: code, msg and the hobby entries.
 */
public class HobbiesResponse {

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

        private String dictDataName;
        private int guid;
        private boolean selected;

        public String getDictDataName() {
            return dictDataName;
        }

        public void setDictDataName(String dictDataName) {
            this.dictDataName = dictDataName;
        }

        public int getGuid() {
            return guid;
        }

        public void setGuid(int guid) {
            this.guid = guid;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Two beans are equal when both are DataBean with the same guid; name and selected are
         * ignored. For example, an unselected bean with guid 5 equals a selected one with guid 5,
         * so list.contains or remove matches it and a HashSet keeps only one. Because of
         * instanceof, equals(null) returns false.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof DataBean && ((DataBean) o).guid == guid;
        }

        /**
         * Returns guid itself, so equal beans always hash alike, as equals requires; if equals
         * ever compares more fields, hashCode must stay consistent with it.
         */
        @Override
        public int hashCode() {
            return guid;
        }
    }
}
