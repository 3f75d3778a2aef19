// Stand-in for the CalendarView library's Calendar (one day), written from the app's calls
// (WatchBillActivity.getSchemeCalendar): year, month (1-12) and day, with a scheme mark (a short
// text and its colour). toString() is the date alone, yyyyMMdd, so equal dates give equal keys.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public class Calendar implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public Calendar() {
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    int schemeColor() {
        return schemeColor;
    }

    String scheme() {
        return scheme;
    }

    static String key(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    @Override
    public String toString() {
        return key(year, month, day);
    }
}
