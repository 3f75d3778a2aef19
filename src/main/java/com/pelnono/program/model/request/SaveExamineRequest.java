/*
 * Request body for saving an examine record: top-level fields give the organisation, user, title,
 * type and date, and examineBillRowList carries one entry per row, each with checker, deptId,
 * deadline, measure, problem text and image file names. The two constructors differ only in
 * whether type is set. Field names match the keys in the sample comment.
 */
package com.pelnono.program.model.request;

import java.util.List;

public class SaveExamineRequest {

    /**
     * examineDate : 20170724
     * organId : 5
     * title : 周一常规检查
     * token : <token>
     * type : 1
     * userId : 21
     * examineBillRowList : [{"checker":1,"deadline":"20170724","deptId":1,"measure":"assssssssssssssssssssssss","problem":"bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb","imageNames":["12535d6174bb8bc1f4cde2c5bff28806634208f82975b207e.png","7d3d8f76db651e12bcb43d0a970075398786bef403529ca97.png","16336af9375ab399f8e6ae0c90089587cac4c4f5f8391607c.png"]}]
     */

    private String examineDate;
    private long organId;
    private String title;
    private String token;
    private int type;
    private long userId;
    /**
     * The constructors assign this list reference directly; it is neither copied nor checked for
     * null or emptiness.
     */
    private List<ExamineBillRowListBean> examineBillRowList;

    /**
     * Full form; use it whenever type must be sent with a nonzero value.
     */
    public SaveExamineRequest(String examineDate, long organId, String title, String token, int type, long userId, List<ExamineBillRowListBean> examineBillRowList) {
        this.examineDate = examineDate;
        this.organId = organId;
        this.title = title;
        this.token = token;
        this.type = type;
        this.userId = userId;
        this.examineBillRowList = examineBillRowList;
    }

    /**
     * Omits type, which then keeps the int default 0 rather than the 1 shown in the sample; call
     * setType or use the other constructor when a nonzero type is needed.
     */
    public SaveExamineRequest(String examineDate, long organId, String title, String token,  long userId, List<ExamineBillRowListBean> examineBillRowList) {
        this.examineDate = examineDate;
        this.organId = organId;
        this.title = title;
        this.token = token;
        this.userId = userId;
        this.examineBillRowList = examineBillRowList;
    }

    public String getExamineDate() {
        return examineDate;
    }

    public void setExamineDate(String examineDate) {
        this.examineDate = examineDate;
    }

    public long getOrganId() {
        return organId;
    }

    public void setOrganId(long organId) {
        this.organId = organId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    /**
     * Lets a request built with the shorter constructor set type afterwards.
     */
    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<ExamineBillRowListBean> getExamineBillRowList() {
        return examineBillRowList;
    }

    public void setExamineBillRowList(List<ExamineBillRowListBean> examineBillRowList) {
        this.examineBillRowList = examineBillRowList;
    }

    /**
     * One row of the record; imageNames holds file names only, not image data, each ending in .png
     * in the sample.
     */
    public static class ExamineBillRowListBean {
        /**
         * checker : 1
         * deadline : 20170724
         * deptId : 1
         * measure : assssssssssssssssssssssss
         * problem : bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb
         * imageNames : ["12535d6174bb8bc1f4cde2c5bff28806634208f82975b207e.png","7d3d8f76db651e12bcb43d0a970075398786bef403529ca97.png","16336af9375ab399f8e6ae0c90089587cac4c4f5f8391607c.png"]
         */

        private long checker;
        /**
         * The deadline is a plain string; the sample uses an eight-digit year, month, day form,
         * and nothing here parses or checks it.
         */
        private String deadline;
        private long deptId;
        private String measure;
        private String problem;
        private List<String> imageNames;

        /**
         * Stores all six values as given; null strings or a null image list pass through
         * unchanged.
         */
        public ExamineBillRowListBean(long checker, String deadline, long deptId, String measure, String problem, List<String> imageNames) {
            this.checker = checker;
            this.deadline = deadline;
            this.deptId = deptId;
            this.measure = measure;
            this.problem = problem;
            this.imageNames = imageNames;
        }

        public long getChecker() {
            return checker;
        }

        public void setChecker(long checker) {
            this.checker = checker;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public long getDeptId() {
            return deptId;
        }

        public void setDeptId(long deptId) {
            this.deptId = deptId;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public List<String> getImageNames() {
            return imageNames;
        }

        public void setImageNames(List<String> imageNames) {
            this.imageNames = imageNames;
        }
    }
}
