/*
 * Holds a list of department records, each with its own employee list, and answers group and child
 * queries by index directly on that list, so groups are departments and children are employees.
 * Every change goes into the list passed to the constructor; no copy is made here.
 */
package com.pelnono.program.ui.user.admin.data;

import com.pelnono.program.model.response.DepartmentListResponse;

import java.util.List;

public class DepartmentDataProvider {

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean isSelected;
    private List<DepartmentListResponse.DataBean> mData;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<DepartmentListResponse.DataBean> getData() {
        return mData;
    }

    public DepartmentDataProvider(List<DepartmentListResponse.DataBean> dataBeen) {

        mData = dataBeen;
    }

    public int getGroupCount() {
        return mData.size();
    }

    public int getChildCount(int groupPosition) {
        return mData.get(groupPosition).getEmpList().size();
    }

    /**
     * Sums the employee list sizes across all departments. For example, two departments with 3 and
     * 2 employees give 5, while getGroupCount gives 2.
     */
    public int getCount() {
        int sum = 0;
        for (int i = 0; i < mData.size(); i++) {
            sum += mData.get(i).getEmpList().size();
        }
        return sum;
    }

    public DepartmentListResponse.DataBean getGroupItem(int groupPosition) {

        return mData.get(groupPosition);
    }

    /**
     * Clears the held list before appending, so afterwards it holds only the new departments.
     */
    public void addAll(List<DepartmentListResponse.DataBean> dataBeen) {
        clear();
        mData.addAll(dataBeen);
    }

    public void removeGroupItem(int groupPosition) {
        mData.remove(groupPosition);
    }

    public void removeChildItem(int groupPosition, int childPosition) {
        mData.get(groupPosition).getEmpList().remove(childPosition);
    }

    public void clear() {
        mData.clear();
    }

    public void clearChildren(int groupPosition) {
        mData.get(groupPosition).getEmpList().clear();
    }

    public void addChildItem(int groupPosition, int childPosition) {
    }

    public DepartmentListResponse.DataBean.EmpListBean getChildItem(int groupPosition, int childPosition) {
        DepartmentListResponse.DataBean group = mData.get(groupPosition);

        return group.getEmpList().get(childPosition);
    }

    public void updateChildItem(int groupPosition, int id) {
    }

    /**
     * Renames the department object in place, so the new name also shows through getGroupItem for
     * that position.
     */
    public void updateGroupItem(int groupPosition, String text) {
        final DepartmentListResponse.DataBean group = mData.get(groupPosition);
        group.setDeptName(text);
    }

    public void addGroupItem(int groupPosition) {
    }
}
