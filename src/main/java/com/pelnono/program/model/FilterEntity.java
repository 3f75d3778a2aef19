/*
 * Pairs a filter option's displayed text with the value sent for it; both are set together in the
 * constructor and can be changed later.
 */
package com.pelnono.program.model;

/**
 * 筛选项：显示的文字 key 与提交的值 value
 */
public class FilterEntity {

    private String key;
    private String value;

    public FilterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
