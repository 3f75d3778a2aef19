/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's
 * calls: a dialog with one wheel of options, or three linked wheels (the second lists the
 * options of the first's choice, the third those of the second's), that hands the chosen
 * indexes to the listener on 确定.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final Builder mBuilder;
    private List<T> mOptions1 = new ArrayList<>();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    /** One wheel. */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Linked wheels: options2Items.get(i) follow option i, options3Items.get(i).get(j) follow both. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items == null ? new ArrayList<T>() : options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
    }

    public void show() {
        final int[] chosen = new int[3];
        PickerDialog dialog = new PickerDialog(mBuilder.mContext, mBuilder.mTitle, mBuilder.mDividerColor,
                mBuilder.mContentTextSize, mBuilder.mTextColorCenter, 0x66000000,
                () -> mBuilder.mListener.onOptionsSelect(chosen[0], chosen[1], chosen[2], null));
        final NumberPicker wheel1 = dialog.addWheel(null);
        final NumberPicker wheel2 = mOptions2 == null ? null : dialog.addWheel(null);
        final NumberPicker wheel3 = mOptions3 == null ? null : dialog.addWheel(null);
        PickerDialog.setValues(wheel1, texts(mOptions1), 0);
        final Runnable fillLower = () -> {
            if (wheel2 != null) {
                List<T> level2 = level2(chosen[0]);
                chosen[1] = Math.min(chosen[1], Math.max(0, level2.size() - 1));
                PickerDialog.setValues(wheel2, texts(level2), chosen[1]);
            }
            if (wheel3 != null) {
                List<T> level3 = level3(chosen[0], chosen[1]);
                chosen[2] = Math.min(chosen[2], Math.max(0, level3.size() - 1));
                PickerDialog.setValues(wheel3, texts(level3), chosen[2]);
            }
        };
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            chosen[0] = newVal;
            chosen[1] = 0;
            chosen[2] = 0;
            fillLower.run();
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
                chosen[1] = newVal;
                chosen[2] = 0;
                fillLower.run();
            });
        }
        if (wheel3 != null) {
            wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> chosen[2] = newVal);
        }
        fillLower.run();
        dialog.show();
    }

    private List<T> level2(int i) {
        if (mOptions2 == null || i >= mOptions2.size() || mOptions2.get(i) == null) {
            return Collections.emptyList();
        }
        return mOptions2.get(i);
    }

    private List<T> level3(int i, int j) {
        if (mOptions3 == null || i >= mOptions3.size() || mOptions3.get(i) == null
                || j >= mOptions3.get(i).size() || mOptions3.get(i).get(j) == null) {
            return Collections.emptyList();
        }
        return mOptions3.get(i).get(j);
    }

    private static String[] texts(List<?> options) {
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            Object option = options.get(i);
            texts[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText()
                    : String.valueOf(option);
        }
        return texts;
    }

    public interface OnOptionsSelectListener {
        /** The chosen index on each wheel (0 for a wheel not shown); v is null. */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitle;
        private int mDividerColor;
        private int mTextColorCenter;
        private int mContentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String title) {
            mTitle = title;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            mDividerColor = dividerColor;
            return this;
        }

        /** Text colour of the wheels. */
        public Builder setTextColorCenter(int textColorCenter) {
            mTextColorCenter = textColorCenter;
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            mContentTextSize = contentTextSize;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
