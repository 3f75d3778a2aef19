/*
 * Immutable holder for one name, set at construction and read through getName.
 */
package com.pelnono.program.ui.property.activites.annualplan.widget;

public class SampleChildBean {

    private String mName;

    public SampleChildBean(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
