/*
 * Binds one department group row. The constructor finds the row's views under the root, and
 * showContent fills in the name and the open or closed icon.
 */
package com.pelnono.program.ui.user.admin.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.program.R;

/**
 * <br> ClassName:   GroupItemHolder
 * <br> Description: 组控制类
 */
public class GroupItemHolder extends BaseHolder {
    /** 左侧图标 */
    public ImageView LeftImage;
    /** 名称 */
    public TextView NameText;
    /** 编辑按钮 */
    public ImageView EditImage;
    /** 为部门人员提供的添加按钮 */
    public ImageView AddImage;

    public GroupItemHolder(Activity activity, View root) {
        super(activity, root);
        findViews();
    }

    /**
     * Called from the constructor, so the fields are set before any showContent call; a field
     * stays null if the root lacks that id.
     */
    private void findViews() {
        LeftImage = (ImageView) mRoot.findViewById(R.id.chat_group_open_status);
        NameText = (TextView) mRoot.findViewById(R.id.tv_name);
        EditImage = (ImageView) mRoot.findViewById(R.id.iv_edit);
        AddImage = (ImageView) mRoot.findViewById(R.id.iv_add);
    }

    /**
     * <br> 功能简述: 显示关联的内容
     * <br> 功能详细描述: 按类型显示内容数据
     *  @param name
     * @param open
     */
    public void showContent(String name, boolean open) {
        NameText.setText(name);
        // When open is true the opened icon is shown, otherwise the closed one. The edit and add
        // buttons are not touched here.
        LeftImage.setImageResource(open ? R.drawable.icon_opened : R.drawable.icon_closed);
    }
}
