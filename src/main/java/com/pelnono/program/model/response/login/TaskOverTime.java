/*
 * Plain holder for the task timeout settings carried in a login response: a guid, an organization
 * id, an overtime value and a type, each with a getter and setter. AccountHelper keeps it in
 * memory and persists it.
 */
package com.pelnono.program.model.response.login;

public class TaskOverTime {
    private String guid;
    private String organId;
    private int overTime;
    private int type;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGuid() {
        return guid;
    }

    public String getOrganId() {
        return organId;
    }

    public int getOverTime() {
        return overTime;
    }

    public int getType() {
        return type;
    }

}
