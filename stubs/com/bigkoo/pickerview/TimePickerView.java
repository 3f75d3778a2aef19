/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's
 * calls: a dialog with a wheel for each date/time field the screen asks for (year, month, day,
 * hour, minute, second), kept inside the given range, that hands the chosen Date and the view
 * it was shown for to the listener on 确定.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;
    private final int[] mStart = new int[6];
    private final int[] mEnd = new int[6];
    private View mShownFor;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Calendar start = builder.mStartDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = builder.mEndDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        read(start, mStart);
        read(end, mEnd);
    }

    public void show() {
        show(null);
    }

    /** Shows the picker; v is handed back to the listener with the chosen date. */
    public void show(View v) {
        mShownFor = v;
        final int[] values = new int[6];
        read(mBuilder.mDate != null ? mBuilder.mDate : Calendar.getInstance(), values);
        final NumberPicker[] wheels = new NumberPicker[6];
        PickerDialog dialog = new PickerDialog(mBuilder.mContext, mBuilder.mTitle, mBuilder.mDividerColor,
                mBuilder.mContentSize, 0, mBuilder.mBackgroundColor, () -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            mBuilder.mListener.onTimeSelect(chosen.getTime(), mShownFor);
        });
        for (int i = 0; i < 6; i++) {
            if (!mBuilder.mType[i]) {
                continue;
            }
            final String label = mBuilder.mLabels[i] == null ? "" : mBuilder.mLabels[i];
            final boolean twoDigits = i > 0;
            wheels[i] = dialog.addWheel(mBuilder.mCenterLabel ? label : null);
            wheels[i].setFormatter(value -> (twoDigits ? String.format(Locale.US, "%02d", value)
                    : String.valueOf(value)) + (mBuilder.mCenterLabel ? "" : label));
            final int field = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[field] = newVal;
                fitValues(values, wheels);
            });
        }
        fitValues(values, wheels);
        dialog.show();
    }

    /**
     * Keeps every field inside its bounds, from the year down: a field's bounds narrow to the
     * range's start or end while all fields above it equal the start's or end's.
     */
    private void fitValues(int[] values, NumberPicker[] wheels) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = atStart ? mStart[i] : naturalMin(i);
            int max = atEnd ? mEnd[i] : naturalMax(i, values);
            if (max < min) {
                max = min;
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            if (wheels[i] != null) {
                if (min > wheels[i].getMaxValue()) {
                    wheels[i].setMaxValue(max);
                    wheels[i].setMinValue(min);
                } else {
                    wheels[i].setMinValue(min);
                    wheels[i].setMaxValue(max);
                }
                wheels[i].setValue(values[i]);
            }
            atStart = atStart && values[i] == mStart[i];
            atEnd = atEnd && values[i] == mEnd[i];
        }
    }

    private static int naturalMin(int field) {
        return field == 1 || field == 2 ? 1 : 0;
    }

    private static int naturalMax(int field, int[] values) {
        switch (field) {
            case 0:
                return 9999;
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** Year, month (1 to 12), day, hour, minute, second of a calendar. */
    private static void read(Calendar calendar, int[] into) {
        for (int i = 0; i < 6; i++) {
            into[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
    }

    public interface OnTimeSelectListener {
        /** v is the view the picker was shown for, or null. */
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = {true, true, true, true, true, true};
        private String[] mLabels = {"年", "月", "日", "时", "分", "秒"};
        private boolean mCenterLabel = true;
        private int mDividerColor;
        private int mContentSize;
        private int mBackgroundColor = 0x66000000;
        private Calendar mDate;
        private Calendar mStartDate;
        private Calendar mEndDate;
        private String mTitle;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        /** The units shown with year, month, day, hour, minute, second. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true: a unit stands once beside its wheel; false: each value carries it. */
        public Builder isCenterLabel(boolean centerLabel) {
            mCenterLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            mDividerColor = dividerColor;
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setContentSize(int contentSize) {
            mContentSize = contentSize;
            return this;
        }

        /** The date the wheels start on. */
        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        /** The first and last date that can be chosen; null leaves that end open. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        /** The colour around the picker. */
        public Builder setBackgroundId(int backgroundId) {
            mBackgroundColor = backgroundId;
            return this;
        }

        /** The picker shows in its own window over the screen; a given parent is not used. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
