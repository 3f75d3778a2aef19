/*
 * Carries the logged-in user's identity, post, department, organization and building data. Every
 * field is set and read through plain accessors, with no checks or copies. Primitive fields read 0
 * or false when never set, which is why a missing guid shows up as 0.
 */
package com.pelnono.program.model.response.login;

import java.io.Serializable;

/**
 * The logged-in user as the login answer and getUserInfo carry it. AccountHelper saves it in
 * SharedPreferences and screens pass it on in an Intent, so it is Serializable. A guid of 0 or
 * below means nobody is logged in.
 */
public class User implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field makes copies written under the earlier shape fail to read back.
     */
    private long guid;
    private String name;
    private String nickname;
    private String account;
    private String headPortrait;
    private String postName;
    private int postType;
    /**
     * deptId and buildingId are longs that read 0 when never set.
     */
    private long deptId;
    private String deptName;
    private String organName;
    private int organType;
    /**
     * The accessors are isAdmin and setAdmin, so tools that go by accessors see a property named
     * admin, while tools that go by fields see isAdmin; renaming either side changes which name
     * matches.
     */
    private boolean isAdmin;
    /**
     * signIn, houseBus and organWealth are ints whose values are not interpreted in this class.
     */
    private int signIn;
    private int houseBus;
    private int organWealth;
    private long buildingId;
    private String buildingName;

    public long getGuid() {
        return guid;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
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

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    public int getHouseBus() {
        return houseBus;
    }

    public void setHouseBus(int houseBus) {
        this.houseBus = houseBus;
    }

    public int getOrganWealth() {
        return organWealth;
    }

    public void setOrganWealth(int organWealth) {
        this.organWealth = organWealth;
    }

    public long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(long buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
