/*
 * Turns a flat list of nodes into a tree by matching each node's pId to another node's id, lists
 * them depth-first in mAllNodes, and shows the ListView only mNodes, the nodes whose ancestors are
 * all expanded. The constructor builds the tree and then the visible list; expandOrCollapse flips
 * a node and rebuilds mNodes. The check methods change node flags, redraw and tell OnSelected
 * whether every node is checked. Subclasses draw a row in getConvertView, and getView indents it
 * by level.
 */
package com.pelnono.program.widget.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelnono.program.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的适配器：由 id/pid 组成树，按展开状态显示节点，管理选中状态。
 * 子类实现 getConvertView 画出一行。
 */
public abstract class TreeListViewAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ListView mTree;
    /**
     * 当前显示的节点
     */
    protected List<Node> mNodes = new ArrayList<Node>();
    /**
     * 全部节点（按树的先序排列）
     */
    protected List<Node> mAllNodes = new ArrayList<Node>();
    protected OnTreeNodeClickListener onTreeNodeClickListener;
    private OnSelected mOnSelected;
    private int mExpandedIcon;
    private int mCollapsedIcon;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    /**
     * 全部节点是否都已选中
     */
    public interface OnSelected {
        void onSelected(boolean select);
    }

    /**
     * Uses the expand-less icon for expanded nodes and the expand-more icon for collapsed ones.
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, R.drawable.ic_expand_less, R.drawable.ic_expand_more);
    }

    public TreeListViewAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int expandedIcon, int collapsedIcon) {
        this.mTree = mTree;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mExpandedIcon = expandedIcon;
        mCollapsedIcon = collapsedIcon;
        buildTree(datas, defaultExpandLevel);
        refreshVisible();
    }

    /**
     * Compares every pair of nodes, so n nodes cost n squared checks; a node whose pId matches no
     * id stays a root.
     */
    private void buildTree(List<Node> datas, int defaultExpandLevel) {
        for (Node node : datas) {
            // Links from an earlier build are cleared first, so passing the same Node objects
            // again does not duplicate children.
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node node : datas) {
            for (Node other : datas) {
                // other != node keeps a node whose pId equals its own id from becoming its own
                // child.
                if (other != node && other.getpId().equals(node.getId())) {
                    node.getChildren().add(other);
                    other.setParent(node);
                }
            }
        }
        mAllNodes.clear();
        // Roots keep their order in datas, and each is followed by its whole subtree.
        for (Node node : datas) {
            if (node.isRoot()) {
                addInOrder(node, defaultExpandLevel);
            }
        }
    }

    private void addInOrder(Node node, int defaultExpandLevel) {
        mAllNodes.add(node);
        // Levels below the limit are expanded: with 1 the roots are expanded and show their
        // children, which stay collapsed; with 0 nothing is opened.
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addInOrder(child, defaultExpandLevel);
        }
    }

    /**
     * Icons are set for hidden nodes as well, so they are already right when a node becomes
     * visible.
     */
    private void refreshVisible() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            if (isShown(node)) {
                mNodes.add(node);
            }
            if (node.isLeaf()) {
                node.setIcon(-1);
            } else {
                node.setIcon(node.isExpand() ? mExpandedIcon : mCollapsedIcon);
            }
        }
    }

    /**
     * Walks every ancestor, not just the parent, and any collapsed one hides the node.
     */
    private boolean isShown(Node node) {
        Node parent = node.getParent();
        while (parent != null) {
            if (!parent.isExpand()) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }

    /**
     * 展开或收起显示在 position 的节点
     */
    public void expandOrCollapse(int position) {
        // position indexes the visible list mNodes, not mAllNodes.
        Node node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            // Collapsing also collapses the descendants, through Node.setExpand.
            node.setExpand(!node.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    /**
     * 选中或取消一个节点：子孙节点随之改变；选中时祖先节点一并选中，
     * 取消时没有选中子节点的祖先节点也取消。
     */
    public void setChecked(Node node, boolean checked) {
        // The whole subtree takes the new state first, so the ancestor pass below sees up-to-date
        // children.
        setChildrenChecked(node, checked);
        Node parent = node.getParent();
        while (parent != null) {
            if (checked) {
                parent.setChecked(true);
            } else {
                // Each ancestor is recomputed from its children: if P has children A and B and
                // only A was checked, unchecking A leaves P unchecked, and P's parent is then
                // recomputed the same way.
                boolean any = false;
                for (Node child : parent.getChildren()) {
                    any |= child.isChecked();
                }
                parent.setChecked(any);
            }
            parent = parent.getParent();
        }
        notifyDataSetChanged();
        notifySelected();
    }

    private void setChildrenChecked(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            setChildrenChecked(child, checked);
        }
    }

    /**
     * 按已有的选择设置一个节点，不影响其它节点
     */
    public void initSetChecked(Node node, boolean checked) {
        // Only this node changes; no parent or child is adjusted to match.
        node.setChecked(checked);
        notifyDataSetChanged();
        notifySelected();
    }

    public void selectAll(boolean checked) {
        for (Node node : mAllNodes) {
            node.setChecked(checked);
        }
        notifyDataSetChanged();
        notifySelected();
    }

    private void notifySelected() {
        if (mOnSelected == null) {
            return;
        }
        // Starts false for an empty tree, so an empty list never reports all selected.
        boolean all = !mAllNodes.isEmpty();
        for (Node node : mAllNodes) {
            all &= node.isChecked();
        }
        mOnSelected.onSelected(all);
    }

    public void setOnSelectedListener(OnSelected onSelected) {
        mOnSelected = onSelected;
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        onTreeNodeClickListener = listener;
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are visible positions, so they shift when nodes expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // 按层级缩进
        int indent = (int) (node.getLevel() * 24 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(),
                convertView.getPaddingBottom());
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
