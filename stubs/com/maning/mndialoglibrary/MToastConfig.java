// Stand-in for the MNDialog library's MToastConfig, written from the app's calls (BaseFragment,
// AddRemoveExpandableExampleAdapter): new MToastConfig.Builder().setTextColor(c).setToastIcon(d).build(),
// the look that MToast.makeTextShort gives its toast.
package com.maning.mndialoglibrary;

import android.graphics.drawable.Drawable;

public class MToastConfig {

    int textColor = 0xFFFFFFFF;
    Drawable toastIcon;

    private MToastConfig() {
    }

    public static class Builder {

        private final MToastConfig mConfig = new MToastConfig();

        public Builder() {
        }

        public Builder setTextColor(int textColor) {
            mConfig.textColor = textColor;
            return this;
        }

        public Builder setToastIcon(Drawable toastIcon) {
            mConfig.toastIcon = toastIcon;
            return this;
        }

        public MToastConfig build() {
            return mConfig;
        }
    }
}
