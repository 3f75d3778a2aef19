package com.pelnono.program.model.response;

/**
 * One entry of a horizontal chooser (order tabs, months): its name and whether it is the chosen
 * one.
 */
public class ItemClickBean {

    private String name;
    private boolean checked;

    public ItemClickBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
