/*
 * Holds a decoded reply whose data is a list of departments, each carrying its employees. It is
 * shaped so the same objects can feed a two-level expandable RecyclerView list from the
 * BaseRecyclerViewAdapterHelper library. The department row is an expandable item whose children
 * are typed as employee rows. Both levels report a fixed view type through getItemType, so one
 * adapter can pick a layout per row. The selected flags are plain mutable fields, and no logic
 * ties a department's flag to its employees' flags.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of an organization's departments: code, msg and each department with its staff.
 */
public class OrganDepartmentInfoResponse {

    /**
     * Status code of the reply; no value is checked here, so callers decide which codes mean
     * success.
     */
    private int code;
    private String msg;
    /**
     * Stays null unless set, which is different from an empty list of departments.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Extends the library's expandable item typed to EmpListBean, so the base class keeps its own
     * child list and expanded flag. The empList field below is a separate plain field, and nothing
     * in this class copies it into that child list.
     */
    public static class DataBean extends AbstractExpandableItem<DataBean.EmpListBean> implements MultiItemEntity, Serializable {

        /** Department rows are type 0 in the contact and selection lists. */
        @Override
        public int getItemType() {
            return 0;
        }

        private String deptName;
        private List<EmpListBean> empList;
        /**
         * Department id as a long; EmpListBean.deptId is also a long, though nothing here checks
         * that the two match.
         */
        private long guid;
        private boolean fg;
        /**
         * Selection state for this department alone; setting it does not change the selected flags
         * of the employees in empList.
         */
        private boolean selected;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public List<EmpListBean> getEmpList() {
            return empList;
        }

        public void setEmpList(List<EmpListBean> empList) {
            this.empList = empList;
        }

        public long getGuid() {
            return guid;
        }

        public void setGuid(long guid) {
            this.guid = guid;
        }

        public boolean isFg() {
            return fg;
        }

        public void setFg(boolean fg) {
            this.fg = fg;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Not expandable, since it only implements MultiItemEntity, so it sits at the leaf level
         * under a department.
         */
        public static class EmpListBean implements MultiItemEntity, Serializable {

            /** Person rows are type 1 in the contact and selection lists. */
            @Override
            public int getItemType() {
                return 1;
            }

            private String account;
            private long deptId;
            private long guid;
            private String headPortrait;
            private long organId;
            private String post;
            /**
             * Declared as ArrayList rather than List, so the setter accepts only ArrayList
             * instances, and that type implements Serializable.
             */
            private ArrayList<String> postIds;
            /**
             * Value carried in the payload; it is independent of getItemType, which returns 1
             * whatever this holds.
             */
            private int type;
            private long userId;
            private String userName;
            private boolean isfg;
            /**
             * Per-person selection flag, independent of the department's own selected field.
             */
            private boolean selected;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public long getDeptId() {
                return deptId;
            }

            public void setDeptId(long deptId) {
                this.deptId = deptId;
            }

            public long getGuid() {
                return guid;
            }

            public void setGuid(long guid) {
                this.guid = guid;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public long getOrganId() {
                return organId;
            }

            public void setOrganId(long organId) {
                this.organId = organId;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public ArrayList<String> getPostIds() {
                return postIds;
            }

            public void setPostIds(ArrayList<String> postIds) {
                this.postIds = postIds;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * Named isIsfg because the boolean field is isfg and the bean convention puts an is
             * prefix on boolean getters.
             */
            public boolean isIsfg() {
                return isfg;
            }

            public void setIsfg(boolean isfg) {
                this.isfg = isfg;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
