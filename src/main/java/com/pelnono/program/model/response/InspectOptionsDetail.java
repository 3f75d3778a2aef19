/*
 * Holds three strings for one address entry: the guid of its parent address, plus its own guid and
 * name. It can be built empty and filled through setters, or filled in one step by the
 * three-argument constructor.
 */
package com.pelnono.program.model.response;

/**
 * 巡检项目名称类
 */
public class InspectOptionsDetail {

    private String addressGuid;//对应的地址guid
    private String addressDetailGuid;
    private String addressDetailName;

    /**
     * Leaves all three fields null.
     */
    public InspectOptionsDetail() {
    }

    /**
     * Arguments go parent address guid, then detail guid, then name. All three are Strings, so
     * swapping two of them still compiles and goes unnoticed.
     */
    public InspectOptionsDetail(String addressGuid, String addressDetailGuid, String addressDetailName) {
        this.addressGuid = addressGuid;
        this.addressDetailGuid = addressDetailGuid;
        this.addressDetailName = addressDetailName;
    }

    public String getAddressGuid() {
        return addressGuid;
    }

    public void setAddressGuid(String addressGuid) {
        this.addressGuid = addressGuid;
    }

    public String getAddressDetailGuid() {
        return addressDetailGuid;
    }

    public void setAddressDetailGuid(String addressDetailGuid) {
        this.addressDetailGuid = addressDetailGuid;
    }

    public String getAddressDetailName() {
        return addressDetailName;
    }

    public void setAddressDetailName(String addressDetailName) {
        this.addressDetailName = addressDetailName;
    }
}
