// Stand-in for the NiceDialog library's ViewConvertListener, written from the app's anonymous
// subclasses: convertView(holder, dialog) fills the dialog's views once its layout is inflated.
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {

    public ViewConvertListener() {
    }

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
