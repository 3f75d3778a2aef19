/*
 * Lists the latest task activity directly in data, each entry holding icon, time, moduleTitle,
 * title and content strings stored and returned as set, with no wrapper object between reply and
 * list.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 最新任务动态
 */
public class GetNewestTaskResponse {

    private int code;
    private String msg;
    /**
     * The list itself; null until set, so callers check getData() before iterating.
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

        private String icon;
        /**
         * Raw time text; nothing here parses it or orders entries by it.
         */
        private String time;
        private String moduleTitle;
        private String title;
        private String content;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
