/*
 * Models the category tabs answer in three levels: the response, a DataBean with tab groups, and
 * inside each TabBean a list of SubclassBean entries. SubclassBean carries a selected flag with a
 * setter. Every getter returns the stored object rather than a copy, so a flag set through one
 * reference is seen through every other reference to the same entry.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * Envelope of the category tabs: code, msg and the pmc and icc tab groups; list is filled by the
 * screens.
 */
public class TabsResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * pmc and icc are null when absent; list has the same element type, so either group can be
         * assigned to it directly.
         */
        private List<TabBean> pmc;
        private List<TabBean> icc;
        private List<TabBean> list;

        public List<TabBean> getPmc() {
            return pmc;
        }

        public void setPmc(List<TabBean> pmc) {
            this.pmc = pmc;
        }

        public List<TabBean> getIcc() {
            return icc;
        }

        public void setIcc(List<TabBean> icc) {
            this.icc = icc;
        }

        public List<TabBean> getList() {
            return list;
        }

        public void setList(List<TabBean> list) {
            this.list = list;
        }

        public static class TabBean {

            /**
             * A tab's guid is an int while a subclass guid is a long, so comparing the two widens
             * the int to long.
             */
            private int guid;
            /**
             * must is false when never set.
             */
            private boolean must;
            private String name;
            private List<SubclassBean> subclass;

            public int getGuid() {
                return guid;
            }

            public void setGuid(int guid) {
                this.guid = guid;
            }

            public boolean isMust() {
                return must;
            }

            public void setMust(boolean must) {
                this.must = must;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SubclassBean> getSubclass() {
                return subclass;
            }

            public void setSubclass(List<SubclassBean> subclass) {
                this.subclass = subclass;
            }

            public static class SubclassBean {

                private long guid;
                private String name;
                /**
                 * selected has no initializer, so it is false for every subclass until setSelected
                 * is called.
                 */
                private boolean selected;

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

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
