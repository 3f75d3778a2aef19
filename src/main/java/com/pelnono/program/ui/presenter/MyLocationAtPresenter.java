/*
 * Binds the location view to the base presenter with the given activity, adding no state or logic.
 */
package com.pelnono.program.ui.presenter;

import android.app.Activity;

import com.pelnono.program.ui.base.MVPBasePresenter;
import com.pelnono.program.ui.view.IMyLocationAtView;

public class MyLocationAtPresenter extends MVPBasePresenter<IMyLocationAtView> {

    public MyLocationAtPresenter(Activity context) {
        super(context);
    }
}
