/*
 * Serves only as the holder of the nested row type; the outer class has no fields of its own.
 */
package com.pelnono.program.model;

import java.io.Serializable;

/**
 * 发布稽查时的问题行
 */
public class SaveExamine {

    /**
     * One problem row of an inspection: the responsible department, the deadline, the problem and
     * the measure; it is Serializable, so it can be put into an intent or bundle.
     */
    public static class ExamineBillRowListBean implements Serializable {

        private String departmentName;
        /**
         * The deadline is kept as text, and no date format is enforced here.
         */
        private String deadline;
        private String problem;
        private String measure;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
        }
    }
}
