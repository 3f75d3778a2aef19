/*
 * Holds the reminder settings as five separate int fields inside data, one per option. Each is
 * read and written on its own, and nothing here ties the fields together.
 */
package com.pelnono.program.model.response;

/**
 * 任务提醒设置：开始前 10 分钟、30 分钟、1 小时，未完成 1 小时、1 天
 */
public class GetTaskRemindResponse {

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
         * Each setting is an int, not a boolean, so whatever number is set is kept as it is, with
         * no check; an unset setting reads 0.
         */
        private int sr10m;
        private int sr30m;
        private int sr1h;
        private int nsr1h;
        private int nsr1d;

        public int getSr10m() {
            return sr10m;
        }

        public void setSr10m(int sr10m) {
            this.sr10m = sr10m;
        }

        public int getSr30m() {
            return sr30m;
        }

        public void setSr30m(int sr30m) {
            this.sr30m = sr30m;
        }

        public int getSr1h() {
            return sr1h;
        }

        public void setSr1h(int sr1h) {
            this.sr1h = sr1h;
        }

        public int getNsr1h() {
            return nsr1h;
        }

        public void setNsr1h(int nsr1h) {
            this.nsr1h = nsr1h;
        }

        public int getNsr1d() {
            return nsr1d;
        }

        public void setNsr1d(int nsr1d) {
            this.nsr1d = nsr1d;
        }
    }
}
