/*
 * Models a push message whose body is nested inside a payload object, reusing PlusDataBody's body
 * type so both message shapes expose the sound in the same way.
 */
package com.pelnono.program.model;

/**
 * 推送消息（带 payload 的格式）：payload.body.sound 为提示音
 */
public class PlusData {

    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    public static class PayloadBean {

        private PlusDataBody.BodyBean body;

        public PlusDataBody.BodyBean getBody() {
            return body;
        }

        public void setBody(PlusDataBody.BodyBean body) {
            this.body = body;
        }
    }
}
