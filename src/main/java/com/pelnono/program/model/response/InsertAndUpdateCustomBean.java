package com.pelnono.program.model.response;

/**
 * One chosen function of the user's custom menu as MoreEditActivity posts it (a JSON array built
 * from the getters) to insertAndUpdateCustom.
 */
public class InsertAndUpdateCustomBean {

    private String functionId;
    private String type;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
