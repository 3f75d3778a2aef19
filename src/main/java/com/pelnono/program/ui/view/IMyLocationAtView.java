package com.pelnono.program.ui.view;

/**
 * 我的位置界面；它的 Presenter 还不向界面取任何控件
 */
public interface IMyLocationAtView {
}
