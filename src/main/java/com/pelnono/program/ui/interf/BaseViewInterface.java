/*
 * Declares two no-argument callbacks for setting up views and loading data.
 */
package com.pelnono.program.ui.interf;

public interface BaseViewInterface {

    void initView();

    void initData();
}
