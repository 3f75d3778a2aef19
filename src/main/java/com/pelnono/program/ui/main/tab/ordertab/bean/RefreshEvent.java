package com.pelnono.program.ui.main.tab.ordertab.bean;

/**
 * EventBus event posted when a task changed: fromClass names the list screen that opened it, so
 * only that list reloads.
 */
public class RefreshEvent {

    private String fromClass;

    public RefreshEvent(String fromClass) {
        this.fromClass = fromClass;
    }

    public String getFromClass() {
        return fromClass;
    }

    public void setFromClass(String fromClass) {
        this.fromClass = fromClass;
    }
}
