/*
 * Holds one material row as plain string fields with getter/setter pairs, including who created it
 * and who last updated it. Every value is kept as text, quantity and price included, so no parsing
 * or range check happens here. Any unset field stays null.
 */
package com.pelnono.program.model.response;

/**
 * One material row of a task as AddMaterialActivity posts it (JSON built from the getters) to
 * insertAndUpdateMateriel; guid is set only when an existing row is edited.
 */
public class MaterialBean {

    /**
     * The other fields look the same for a new row and for an edit, so this field alone tells the
     * two cases apart.
     */
    private String guid;
    private String taskId;
    private String materielName;
    /**
     * Quantity and price are strings, so empty text or a non-number passes through unchanged. Any
     * total such as quantity times price needs parsing by the caller, for example "3" and "2.50"
     * give 7.50.
     */
    private String materielNum;
    private String materielPrice;
    /**
     * Creator and updater are each stored as an id and a name in separate fields. Nothing here
     * keeps each pair consistent, so a caller must set both together.
     */
    private String createUserId;
    private String createUserName;
    private String updateUserId;
    private String updateUserName;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMaterielName() {
        return materielName;
    }

    public void setMaterielName(String materielName) {
        this.materielName = materielName;
    }

    public String getMaterielNum() {
        return materielNum;
    }

    public void setMaterielNum(String materielNum) {
        this.materielNum = materielNum;
    }

    public String getMaterielPrice() {
        return materielPrice;
    }

    public void setMaterielPrice(String materielPrice) {
        this.materielPrice = materielPrice;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }
}
