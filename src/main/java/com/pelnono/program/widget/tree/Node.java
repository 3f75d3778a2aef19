/*
 * Represents one tree entry keyed by string ids, with a parent link and a child list that
 * TreeListViewAdapter.buildTree fills by matching pId values. Level and visibility are worked out
 * from the parent chain rather than stored, and collapsing a node collapses its whole subtree.
 */
package com.pelnono.program.widget.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：id、父节点 id、名称、选中与展开状态及子节点。
 */
public class Node {

    private String id;
    /**
     * 根节点的 pid 不是任何节点的 id
     */
    private String pId;
    private String name;
    /**
     * 层级，根节点为 0
     */
    private int level;
    private boolean isExpand = false;
    private boolean isChecked = false;
    /**
     * 折叠图标，叶子节点为 -1
     */
    private int icon = -1;
    private Node parent;
    /**
     * Live list returned by getChildren; the adapter clears and refills it directly.
     */
    private List<Node> children = new ArrayList<Node>();

    /**
     * Integer ids become their decimal strings, so Node(5, 0, ...) links with nodes whose id or
     * pId is "5".
     */
    public Node(int id, int pId, String name) {
        this(String.valueOf(id), String.valueOf(pId), name);
    }

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 收起时子孙节点一并收起
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        // Collapsing recurses down, so a reopened node shows its children collapsed; expanding
        // changes only this node.
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 父节点展开时才显示
     */
    public boolean isParentExpand() {
        // Checks the direct parent only; TreeListViewAdapter.isShown walks every ancestor instead.
        return parent == null || parent.isExpand();
    }

    public int getLevel() {
        // Counts parent links: a child of a child of a root is level 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
