package com.pelnono.program.ui.view;

/**
 * 最近消息列表界面；它的 Presenter 还不向界面取任何控件
 */
public interface IRecentMessageFgView {
}
