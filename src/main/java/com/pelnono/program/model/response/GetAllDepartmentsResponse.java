/*
 * Holds a status code, a message and a list of departments, each with its own employee list,
 * shaped for the BaseRecyclerViewAdapterHelper expandable list. DataBean is an
 * AbstractExpandableItem whose children are EmpListBean. getItemType returns 0 for a department
 * and 1 for an employee, so an adapter that switches on item type can tell the two row kinds
 * apart. setEmpList only stores empList and does not fill the sub-item list that
 * AbstractExpandableItem keeps, so an expanded department shows employees only once they are also
 * added as sub items.
 */
package com.pelnono.program.model.response;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 全部部门及其员工（选择人员用）
 */
public class GetAllDepartmentsResponse {

    private int code;
    private String msg;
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
     * A department row: a name plus its employees, kept apart from the expandable base class's own
     * child list.
     */
    public static class DataBean extends AbstractExpandableItem<GetAllDepartmentsResponse.DataBean.EmpListBean> implements MultiItemEntity {

        private String deptName;
        private List<EmpListBean> empList;
        @Override

        public int getItemType() {
            // Fixed at 0 for every department, and must differ from EmpListBean's 1, or the
            // adapter would draw both kinds with one layout.
            return 0;
        }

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

        public static class EmpListBean implements MultiItemEntity {

            /**
             * A primitive long, so an entry whose id was never set reads 0 rather than null.
             */
            private long userId;
            private String userName;
            private String account;
            private String post;
            @Override

            public int getItemType() {
                // Fixed at 1 for every employee row, the counterpart of the department's 0.
                return 1;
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

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }
        }
    }
}
