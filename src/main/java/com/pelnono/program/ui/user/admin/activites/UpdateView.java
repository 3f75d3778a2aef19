/*
 * Callback that tells a view whether an add took place.
 */
package com.pelnono.program.ui.user.admin.activites;

/**
 * 功能：更新界面状态
 */

public interface UpdateView {
    void update(boolean isAdd);
}
