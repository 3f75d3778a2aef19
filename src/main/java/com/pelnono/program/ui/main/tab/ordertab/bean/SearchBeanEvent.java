package com.pelnono.program.ui.main.tab.ordertab.bean;

/**
 * EventBus event of the order tab's search: tag names the list it is meant for, with the keyword
 * and time range, or onlyRefresh to reload without a new search.
 */
public class SearchBeanEvent {

    private String tag;
    private String keyword;
    private String startTime;
    private String endTime;
    private boolean onlyRefresh;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isOnlyRefresh() {
        return onlyRefresh;
    }

    public void setOnlyRefresh(boolean onlyRefresh) {
        this.onlyRefresh = onlyRefresh;
    }
}
