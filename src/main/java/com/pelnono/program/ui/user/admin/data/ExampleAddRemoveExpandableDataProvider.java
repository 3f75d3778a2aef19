/*
 * Builds the display model for an expandable list of departments and their employees, with one
 * group entry per department and one child entry per employee, copying selected fields from the
 * response objects. Both the constructor and addAll walk the source list in order, calling
 * addGroupItem and then addChildItem for each employee. Those methods read the static mList by the
 * same indices, so mList must be set first. Group ids come from one counter that addAll resets,
 * while each group owns its own child counter, so child ids restart at zero for every department.
 */
package com.pelnono.program.ui.user.admin.data;

import com.pelnono.program.model.response.DepartmentListResponse;

import java.util.LinkedList;
import java.util.List;

public class ExampleAddRemoveExpandableDataProvider extends AbstractAddRemoveExpandableDataProvider {

    /**
     * Static so that the static nested GroupSet can read it; the most recent constructor or addAll
     * call sets it for every instance.
     */
    private static List<DepartmentListResponse.DataBean> mList;
    private List<GroupSet> mData;
    private IdGenerator mGroupIdGenerator;

    /**
     * Pairs one group entry with its children and with the counter that numbers those children.
     */
    private static class GroupSet {
        private ConcreteGroupData mGroup;
        private List<ConcreteChildData> mChildren;
        private IdGenerator mChildIdGenerator;

        public GroupSet(ConcreteGroupData group) {
            mGroup = group;
            mChildren = new LinkedList<>();
            mChildIdGenerator = new IdGenerator();
        }

        /**
         * Looks up the employee in mList by the same two indices and inserts the child at
         * childPosition. Callers add children in ascending order, so the list index matches the
         * source position. The employee guid becomes the user id, the user name becomes the text,
         * and the account value is stored as the phone.
         */
        public void addNewChildData(int groupPosition, int childPosition) {
            long id = mChildIdGenerator.next();
            String userName = mList.get(groupPosition).getEmpList().get(childPosition).getUserName();
            ConcreteChildData child = new ConcreteChildData(id, mList.get(groupPosition).getEmpList()
                    .get(childPosition).getGuid(), userName, mList.get(groupPosition).getEmpList().get(childPosition).getAccount(), mList.get(groupPosition).getEmpList().get(childPosition).getPost());
            mChildren.add(childPosition, child);
        }
    }

    /**
     * Hands out 0, 1, 2 and so on in call order, because the post-increment returns the value
     * before adding one.
     */
    private static class IdGenerator {
        long mId;
        public IdGenerator() {
            mId = 0;
        }
        public long next() {
            return mId++;
        }
    }

    public static final class ConcreteGroupData extends GroupData {
        private final long mId; private final String mText; private final long mOrganizationId; private final long mOrganId;
        ConcreteGroupData(long id, long organizationId, long organId, String text) { mId = id; mOrganizationId = organizationId; mOrganId = organId; mText = text; }
        @Override
        public long getGroupId() { return mId; }
        @Override
        public String getText() { return mText; }
        public long getOrganizationId(){return mOrganizationId;}
        public long getOrganId(){return mOrganId;}
    }

    public static final class ConcreteChildData extends ChildData {
        private long mId;
        private long mUserId;
        private final String mText;
        private final String mPhone;
        private final String mPost;

        ConcreteChildData(long id, long userId, String text, String Phone, String Post) {
            mId = id;mUserId = userId; mText = text; mPhone = Phone; mPost = Post;
        }

        @Override
        public long getChildId() {
            return mId;
        }

        @Override
        public String getText() {
            return mText;
        }

        public long getUserId(){
            return mUserId;
        }

        public String getPhone(){return mPhone;}

        public String getPost(){return mPost;}
    }

    /**
     * For example, two departments with 2 and 1 employees give group ids 0 and 1, child ids 0 and
     * 1 in the first group, and child id 0 in the second.
     */
    public ExampleAddRemoveExpandableDataProvider(List<DepartmentListResponse.DataBean> group) {
        mData = new LinkedList<>();
        mGroupIdGenerator = new IdGenerator();
        mList = group;

            for (int i = 0; i < group.size(); i++) {
                addGroupItem(i);
                    for (int j = 0; j < group.get(i).getEmpList().size(); j++) {
                        addChildItem(i, j);
                    }
            }
    }

    public void addAll(List<DepartmentListResponse.DataBean> group) {
        mData.clear();
        // A fresh counter makes group ids start again at 0 after a reload.
        mGroupIdGenerator = new IdGenerator();
        mList = group;

        for (int i = 0; i < group.size(); i++) {
            addGroupItem(i);
            for (int j = 0; j < group.get(i).getEmpList().size(); j++) {
                addChildItem(i, j);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return mData.get(groupPosition).mChildren.size();
    }

    /**
     * Checks bounds itself so that a bad position throws a message naming the value.
     */
    @Override
    public GroupData getGroupItem(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        final GroupSet group = mData.get(groupPosition);
        return group.mGroup;
    }

    @Override
    public ChildData getChildItem(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        final GroupSet group = mData.get(groupPosition);
        final List<ConcreteChildData> children = group.mChildren;

        if (childPosition < 0 || childPosition >= children.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }

        return children.get(childPosition);
    }

    @Override
    public void removeGroupItem(int groupPosition) {
        mData.remove(groupPosition);
    }

    @Override
    public void removeChildItem(int groupPosition, int childPosition) {
        final GroupSet group = mData.get(groupPosition);
        group.mChildren.remove(childPosition);
    }

    @Override
    public void addGroupItem(int position) {
        // assign unique ID for each group item
        long newId = mGroupIdGenerator.next();
        // The department guid is stored as the group's organization id, next to the organ id and
        // the name.
        long userId = mList.get(position).getGuid();
        long organId = mList.get(position).getOrganId();
        String deptName = mList.get(position).getDeptName();
        final ConcreteGroupData group = new ConcreteGroupData(newId, userId, organId, deptName);
        // Inserts at position, so position must not exceed the current group count; the in-order
        // loops keep it equal to the count.
        mData.add(position, new GroupSet(group));
    }

    @Override
    public void addChildItem(int groupPosition, int childPosition) {
        // The child goes into the GroupSet already at groupPosition, so addGroupItem for that
        // position must run first.
        final GroupSet group = mData.get(groupPosition);

        group.addNewChildData(groupPosition, childPosition);
    }

    @Override
    public void clear() {
        mData.clear();
    }

    @Override
    public void clearChildren(int groupPosition) {
        mData.get(groupPosition).mChildren.clear();
    }
}
