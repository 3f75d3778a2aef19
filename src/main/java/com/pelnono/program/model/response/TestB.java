/*
 * Plain holder for a single record made of string ids, department and checker details, problem and
 * measure text, date-like strings, int flags and progress, and an attachment list. It has only
 * getters and setters, with no checks or derived values, so every field returns exactly what was
 * last set.
 */
package com.pelnono.program.model.response;

import java.util.List;

public class TestB {

    private String guid;
    private String examineBillId;
    private String checker;
    private String deptId;
    private String problem;
    /**
     * Typed Object, so any value fits and readers must check its real type before using it; the
     * same applies to checkerName below.
     */
    private Object imageNames;
    private String deadline;
    private String measure;
    private String taskBillId;
    /**
     * progress, isEnable and isConfirm are ints with no range check, and each starts at 0 until it
     * is set.
     */
    private int progress;
    private Object checkerName;
    private String deptName;
    private int isEnable;
    private String addByUserGuid;
    private String addByUserName;
    /**
     * createAt, completeAt and deadline are Strings; no parsing or format rule is applied to them
     * here.
     */
    private String createAt;
    private int isConfirm;
    private String completeAt;
    /**
     * The element type is a wildcard, so elements read back as Object and nothing except null can
     * be added through this reference.
     */
    private List<?> commAccessoryList;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getExamineBillId() {
        return examineBillId;
    }

    public void setExamineBillId(String examineBillId) {
        this.examineBillId = examineBillId;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public Object getImageNames() {
        return imageNames;
    }

    public void setImageNames(Object imageNames) {
        this.imageNames = imageNames;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getTaskBillId() {
        return taskBillId;
    }

    public void setTaskBillId(String taskBillId) {
        this.taskBillId = taskBillId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Object getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(Object checkerName) {
        this.checkerName = checkerName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public String getAddByUserGuid() {
        return addByUserGuid;
    }

    public void setAddByUserGuid(String addByUserGuid) {
        this.addByUserGuid = addByUserGuid;
    }

    public String getAddByUserName() {
        return addByUserName;
    }

    public void setAddByUserName(String addByUserName) {
        this.addByUserName = addByUserName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getCompleteAt() {
        return completeAt;
    }

    public void setCompleteAt(String completeAt) {
        this.completeAt = completeAt;
    }

    public List<?> getCommAccessoryList() {
        return commAccessoryList;
    }

    public void setCommAccessoryList(List<?> commAccessoryList) {
        this.commAccessoryList = commAccessoryList;
    }
}
