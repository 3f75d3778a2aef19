/*
 * Models the server's reply about the current app version: a code, a message, and a data object
 * with the version, the download address, the notes and two flags.
 */
package com.pelnono.program.model.response;

/**
 * 当前在用的 App 版本：版本号、下载地址、更新说明、是否强制更新与是否弹框
 */
public class AppVersionUsing {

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
         * The version arrives as a string, so comparing it with the installed version needs a
         * numeric parse, because text order differs: "10" sorts before "9".
         */
        private String versionCode;
        /**
         * Download address of the package, used as given.
         */
        private String url;
        private String description;
        /**
         * Both flags are strings rather than booleans, so readers compare them with the server's
         * exact values; each is null when its field is missing.
         */
        private String ifForceUpdate;
        private String ifElasticFrame;

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIfForceUpdate() {
            return ifForceUpdate;
        }

        public void setIfForceUpdate(String ifForceUpdate) {
            this.ifForceUpdate = ifForceUpdate;
        }

        public String getIfElasticFrame() {
            return ifElasticFrame;
        }

        public void setIfElasticFrame(String ifElasticFrame) {
            this.ifElasticFrame = ifElasticFrame;
        }
    }
}
