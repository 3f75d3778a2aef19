/*
 * Holds one inspection problem row in the form it is sent: the checker's id and name, the
 * responsible department's id, the deadline, the problem, the measure and the image names. All
 * values are set in one constructor and kept as strings, so ids and dates go out unparsed.
 */
package com.pelnono.program.model.request;

import java.util.List;

/**
 * 稽查单的一行问题（新增、提交时转成 JSON 发出）：检查人、执行部门、整改期限、问题、措施与图片
 */
public class SaveExamineRequestNew {

    private String checker;
    private String checkerName;
    private String deadline;
    private String deptId;
    private String measure;
    private String problem;
    /**
     * Image names as strings, not image data.
     */
    private List<String> imageNames;

    /**
     * deptId is the fourth argument, after deadline, so swapped arguments compile without error;
     * the list is stored as the same reference that was passed in.
     */
    public SaveExamineRequestNew(String checker, String checkerName, String deadline, String deptId, String measure, String problem, List<String> imageNames) {
        this.checker = checker;
        this.checkerName = checkerName;
        this.deadline = deadline;
        this.deptId = deptId;
        this.measure = measure;
        this.problem = problem;
        this.imageNames = imageNames;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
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
