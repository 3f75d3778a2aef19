/*
 * Carries one organization's id, name, type, account, address, city and invite code, stored and
 * returned without checks.
 */
package com.pelnono.program.model.response.login;

import java.io.Serializable;

/**
 * The organization of the logged-in user from the login answer; AccountHelper saves it in
 * SharedPreferences.
 */
public class Organization implements Serializable {

    /**
     * guid and organAccount read 0 when never set. No serialVersionUID is declared, so Java
     * derives one from the class shape, and adding or removing a field makes copies written by
     * Java serialization under the earlier shape unreadable.
     */
    private long guid;
    private String organName;
    private int organType;
    private long organAccount;
    private String organAddress;
    private String city;
    private String inviteCode;

    public long getGuid() {
        return guid;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public int getOrganType() {
        return organType;
    }

    public void setOrganType(int organType) {
        this.organType = organType;
    }

    public long getOrganAccount() {
        return organAccount;
    }

    public void setOrganAccount(long organAccount) {
        this.organAccount = organAccount;
    }

    public String getOrganAddress() {
        return organAddress;
    }

    public void setOrganAddress(String organAddress) {
        this.organAddress = organAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
