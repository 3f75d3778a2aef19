/*
 * Models an organization chart as a list of positions, each one a title plus the contact strings
 * listed under it.
 */
package com.pelnono.program.model;

import java.util.List;

/**
 * 组织架构：各岗位及其联系人
 */
public class OrganizationBean {

    private List<OrganizationItemBean> organization;

    public List<OrganizationItemBean> getOrganization() {
        return organization;
    }

    public void setOrganization(List<OrganizationItemBean> organization) {
        this.organization = organization;
    }

    /**
     * One position: its title and its contacts.
     */
    public static class OrganizationItemBean {

        private String title;
        /**
         * Contacts are kept as plain strings, with no further structure.
         */
        private List<String> contacts;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getContacts() {
            return contacts;
        }

        public void setContacts(List<String> contacts) {
            this.contacts = contacts;
        }
    }
}
