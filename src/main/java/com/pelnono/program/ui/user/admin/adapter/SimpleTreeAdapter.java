/*
 * Draws each tree node as a row with an on/off toggle, an expand or collapse icon or a leaf
 * marker, and a label, building on TreeListViewAdapter. Tapping the row calls expandOrCollapse and
 * then the node click listener if one is set. Tapping the toggle flips it and passes the new state
 * to setChecked for that node. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.pelnono.program.ui.user.admin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnono.program.R;
import com.pelnono.program.widget.togglebutton.ToggleButton;
import com.pelnono.program.widget.tree.Node;
import com.pelnono.program.widget.tree.TreeListViewAdapter;

import java.util.List;

public class SimpleTreeAdapter extends TreeListViewAdapter
{

	public SimpleTreeAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel, int expandedIcon, int collapsedIcon) {
		super(mTree, context, datas, defaultExpandLevel, expandedIcon, collapsedIcon);
	}

	public SimpleTreeAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
		super(mTree, context, datas, defaultExpandLevel);
	}

	@Override
	public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// A new row is inflated once and its widgets looked up and cached in the tag; recycled
		// rows skip the lookups.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.tree_list_item, parent, false);
			holder = new ViewHolder();
			holder.node = (LinearLayout) convertView.findViewById(R.id.id_node);
			holder.sb = (ToggleButton) convertView.findViewById(R.id.sb_select_tree);
			holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
			holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			holder.childicon = (ImageView) convertView.findViewById(R.id.id_child_node_icon);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Listeners are attached on every bind so the captured node and position match what this
		// row now shows.
		holder.node.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				expandOrCollapse(position);
				if (onTreeNodeClickListener != null)
				{
					// The node is read from mNodes at click time, after expandOrCollapse has run,
					// and not taken from the captured node.
					onTreeNodeClickListener.onClick(mNodes.get(position), position);
				}
			}

		});

		holder.sb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// handle state
				((ToggleButton) v).toggle();
				// The toggle is flipped first, so isToggleOn already gives the new state passed to
				// setChecked.
				setChecked(node, ((ToggleButton) v).isToggleOn());
			}
		});

		// The toggle is set from the node on every bind so a recycled row does not keep the
		// previous node's state.
		if (node.isChecked())
		{
			holder.sb.setToggleOn();
		} else
		{
			holder.sb.setToggleOff();
		}

		// 如果是叶子节点，不需要显示折叠图标
		if (node.getIcon() == -1)
		{
			// An icon value of -1 hides the expand icon and shows the child marker in its place.
			holder.icon.setVisibility(View.GONE);
			holder.childicon.setVisibility(View.VISIBLE);
		} else
		{
			holder.childicon.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(node.getIcon());
		}
		holder.label.setText(node.getName());

		return convertView;
	}

	/**
	 * Holds the row's widgets so findViewById runs only once for each inflated row.
	 */
	private final class ViewHolder
	{
		LinearLayout	node;
		ToggleButton	sb;
		ImageView		icon;
		ImageView		childicon;
		TextView		label;
	}

}
