/*
 * Models a push message whose body sits at the top level; its BodyBean, which holds only the
 * sound, is also used by PlusData's payload.
 */
package com.pelnono.program.model;

/**
 * 推送消息：body.sound 为提示音
 */
public class PlusDataBody {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String sound;

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }
    }
}
