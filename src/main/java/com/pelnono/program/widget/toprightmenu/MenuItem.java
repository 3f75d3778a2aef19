/*
 * Holds the label of one pop-up menu entry, which TopRightMenu reads when it builds its rows.
 */
package com.pelnono.program.widget.toprightmenu;

/**
 * 右上角弹出菜单的一项
 */
public class MenuItem {

    private String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
