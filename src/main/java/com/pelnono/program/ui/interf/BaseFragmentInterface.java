/*
 * Declares two callbacks: view setup from a root View, and data loading.
 */
package com.pelnono.program.ui.interf;

import android.view.View;

public interface BaseFragmentInterface {

    void initView(View view);

    void initData();
}
