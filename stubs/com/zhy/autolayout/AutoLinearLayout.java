// Stand-in for the AutoLayout library's AutoLinearLayout, written from the app's use: it is bound
// from layout XML and only the inherited View calls are made on it, so it is a plain LinearLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
