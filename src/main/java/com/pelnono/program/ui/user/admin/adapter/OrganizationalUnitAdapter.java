/*
 * Feeds a two-level expandable list from an OrganizationBean: the groups are the entries of
 * getOrganization() and the children are each group's contacts. Group rows keep a GroupItemHolder
 * in the view tag, show the group title and whether it is expanded, and their edit icon opens a
 * shared input dialog filled with that group's title. Child rows only inflate item_layout and bind
 * no contact data. Every count and lookup reads mData directly, so it and its lists must be
 * non-null before the list asks for them.
 */
package com.pelnono.program.ui.user.admin.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.pelnono.program.R;
import com.pelnono.program.model.OrganizationBean;
import com.pelnono.program.ui.dialog.InputDialog;
import com.pelnono.program.ui.user.admin.holder.GroupItemHolder;
import com.pelnono.program.util.UIUtils;

public class OrganizationalUnitAdapter extends BaseExpandableListAdapter {

	private Activity mActivity;
	private OrganizationBean mData;
	private int group_layout, item_layout;


	private InputDialog mInputDialog;


	/**
	 * 列表构造
	 * @param Activity
	 * @param data
	 * @param group_layout
	 * @param item_layout
	 */
	public OrganizationalUnitAdapter(Activity Activity, OrganizationBean data, int group_layout, int item_layout) {
		mActivity = Activity;
		mData = data;
		this.group_layout = group_layout;
		this.item_layout = item_layout;
	}

	//返回组的个数
	@Override
	public int getGroupCount() {
		return mData.getOrganization().size();
	}

	//返回每一个孩子的个数
	@Override
	public int getChildrenCount(int groupPosition) {
		return mData.getOrganization().get(groupPosition).getContacts().size();
	}

	//返回组的对象
	@Override
	public Object getGroup(int groupPosition) {
		return mData.getOrganization().get(groupPosition);
	}

	//返回某一个组指定位置的对象
	// groupPosition:第一层循环的次数
	// childPosition:第二层循环的次数
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mData.getOrganization().get(groupPosition).getContacts().get(childPosition);
	}

	//返回组id:和getGroup对象对应的则可
	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so child ids repeat across groups, with the first child of
		// every group getting 0.
		return groupPosition;
	}

	//返回child的id
	// groupPosition:第一层循环的次数
	// childPosition:第二层循环的次数
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	//声明组和子项的id是稳定的，返回true
	@Override
	public boolean hasStableIds() {
		return true;
	}

	//返回组的布局文件
	//isExpanded:表示当前组是否被打开
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		//判断View对象为空:复用历史对象
		GroupItemHolder holder = null;
		// A new row is inflated once and its holder cached in the tag; recycled rows read the
		// holder back instead of searching again.
		if(convertView==null){
			convertView = View.inflate(mActivity, group_layout, null);
			holder = new GroupItemHolder(mActivity, convertView);
			convertView.setTag(holder);// 缓存视图层对象
		}else{
			holder = (GroupItemHolder)convertView.getTag();
		}
		// The click listener is replaced on every call so a recycled row's edit icon refers to the
		// group position it now shows.
		holder.showContent(mData.getOrganization().get(groupPosition).getTitle(), isExpanded);
		//设置编辑图标的点击事件
		holder.EditImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInputDialog(mData.getOrganization().get(groupPosition).getTitle());
			}
		});
		return convertView;
	}

	//返回child布局文件
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The child row is returned as inflated, with nothing from the contact written into it.
		if(convertView==null){
			convertView = View.inflate(mActivity, item_layout, null);
		}
		return convertView;
	}

	//让所有的孩子都具备选中功能：实现接口方法
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 显示修改岗位的对话框
	 */
	protected void showInputDialog(String content) {

		// The dialog is built once and reused; later calls only change its content before showing
		// it.
		if (mInputDialog == null) {
			mInputDialog = new InputDialog(mActivity);
			mInputDialog.setCanceledOnTouchOutside(true);
			mInputDialog.setCancelable(true);
			mInputDialog.setTitle("修改岗位名称");
			mInputDialog.setCanceledOnTouchOutside(true);

			mInputDialog.setNegativeButton(R.string.cancle, null);
			mInputDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String result = mInputDialog.getApplyData();
					// Only an empty, non-null result gives the warning toast, and the listener
					// takes no other action.
					if (result!=null && TextUtils.isEmpty(result)) {
						UIUtils.showToast("岗位名称不能为空");
					}
				}
			});
		}
		// Content is set on every call so the dialog shows the title of the group whose icon was
		// tapped.
		mInputDialog.setContent(content);
		mInputDialog.show();
	}
}
