/*
 * Declares a two-level list whose groups and children can be read, inserted, removed and cleared
 * by position. Each group and child exposes display text plus a numeric id, and each
 * implementation decides how positions map onto its stored data.
 */
package com.pelnono.program.ui.user.admin.data;

/**
 * 可增删的分组数据源：分组（部门）与子项（成员）的读取、增加、删除。
 */
public abstract class AbstractAddRemoveExpandableDataProvider {

    public static abstract class BaseData {

        public abstract String getText();
    }

    public static abstract class GroupData extends BaseData {

        public abstract long getGroupId();
    }

    public static abstract class ChildData extends BaseData {

        public abstract long getChildId();
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract GroupData getGroupItem(int groupPosition);

    public abstract ChildData getChildItem(int groupPosition, int childPosition);

    public abstract void removeGroupItem(int groupPosition);

    public abstract void removeChildItem(int groupPosition, int childPosition);

    /**
     * Both add methods take the position to insert at. What data fills the new entry is left to
     * the implementation.
     */
    public abstract void addGroupItem(int groupPosition);

    public abstract void addChildItem(int groupPosition, int childPosition);

    public abstract void clear();

    public abstract void clearChildren(int groupPosition);
}
