// Stand-in for the NiceDialog library's NiceDialog, written from the app's chain
// NiceDialog.init().setLayoutId(id).setConvertListener(listener)...show(fm): the dialog inflates that
// layout and hands a ViewHolder of it, with itself, to the listener's convertView.
package com.shehuan.nicedialog;

public class NiceDialog extends BaseNiceDialog {

    private int mLayoutId;
    private ViewConvertListener mConvertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        mConvertListener = convertListener;
        return this;
    }

    @Override
    int layoutId() {
        return mLayoutId;
    }

    @Override
    void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mConvertListener != null) {
            mConvertListener.convertView(holder, dialog);
        }
    }
}
