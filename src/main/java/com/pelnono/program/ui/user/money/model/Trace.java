/*
 * Immutable pair of a time string and a description, set once in the constructor and read through
 * two getters.
 */
package com.pelnono.program.ui.user.money.model;

/**
 * 兑换进度时间轴上的一步：时间和说明
 */
public class Trace {
    private String acceptTime;      //时间
    private String acceptStation;   //说明

    public Trace(String acceptTime, String acceptStation) {
        this.acceptTime = acceptTime;
        this.acceptStation = acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }
}
