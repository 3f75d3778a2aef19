package com.pelnono.program.model.response;

import java.util.List;

/**
 * 用户可用的模块：物业管理、物业服务、楼宇经营与任务单，各自带子模块
 */
public class GetPropertyModulesInfo {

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
         * Each of these four references starts null and is set on its own, so a response may carry
         * some groups and not others.
         */
        private PropertyManagementBean propertyManagement;
        private PropertyServiceBean propertyService;
        private WeBusinessBean weBusiness;
        private TaskBillBean taskBill;

        public PropertyManagementBean getPropertyManagement() {
            return propertyManagement;
        }

        public void setPropertyManagement(PropertyManagementBean propertyManagement) {
            this.propertyManagement = propertyManagement;
        }

        public PropertyServiceBean getPropertyService() {
            return propertyService;
        }

        public void setPropertyService(PropertyServiceBean propertyService) {
            this.propertyService = propertyService;
        }

        public WeBusinessBean getWeBusiness() {
            return weBusiness;
        }

        public void setWeBusiness(WeBusinessBean weBusiness) {
            this.weBusiness = weBusiness;
        }

        public TaskBillBean getTaskBill() {
            return taskBill;
        }

        public void setTaskBill(TaskBillBean taskBill) {
            this.taskBill = taskBill;
        }

        public static class PropertyManagementBean {

            /**
             * Top of a three-level tree under this bean: this list holds SubclassBeanXXXXX items,
             * each holds SubclassBeanXXXX items, and each of those holds SubclassBeanXXX leaves.
             */
            private List<SubclassBeanXXXXX> subclass;

            public List<SubclassBeanXXXXX> getSubclass() {
                return subclass;
            }

            public void setSubclass(List<SubclassBeanXXXXX> subclass) {
                this.subclass = subclass;
            }

            /**
             * Has no name of its own, just a list, so it groups children without a label, and any
             * title must come from the SubclassBeanXXXX items inside.
             */
            public static class SubclassBeanXXXXX {

                private List<SubclassBeanXXXX> subclass;

                public List<SubclassBeanXXXX> getSubclass() {
                    return subclass;
                }

                public void setSubclass(List<SubclassBeanXXXX> subclass) {
                    this.subclass = subclass;
                }

                /**
                 * First level in this branch with a name. A leaf name is reached as
                 * getPropertyManagement().getSubclass().get(i).getSubclass().get(j).getSubclass().get(k).getName(),
                 * with a null check after each getSubclass.
                 */
                public static class SubclassBeanXXXX {

                    private String name;
                    private List<SubclassBeanXXX> subclass;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public List<SubclassBeanXXX> getSubclass() {
                        return subclass;
                    }

                    public void setSubclass(List<SubclassBeanXXX> subclass) {
                        this.subclass = subclass;
                    }

                    /**
                     * Leaf of the branch: holds a name and no further list.
                     */
                    public static class SubclassBeanXXX {

                        private String name;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }

        public static class PropertyServiceBean {

            private List<SubclassBeanX> subclass;

            public List<SubclassBeanX> getSubclass() {
                return subclass;
            }

            public void setSubclass(List<SubclassBeanX> subclass) {
                this.subclass = subclass;
            }

            /**
             * Each item can carry an alias and a functionUrl beside its name and icon, plus a list
             * of SubclassBean children that keep just name and icon, so child items have no
             * functionUrl of their own.
             */
            public static class SubclassBeanX {

                private String name;
                /**
                 * alias sits next to name, and neither is required to be set, so either may be
                 * null.
                 */
                private String alias;
                private String icon;
                private String functionUrl;
                private List<SubclassBean> subclass;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getFunctionUrl() {
                    return functionUrl;
                }

                public void setFunctionUrl(String functionUrl) {
                    this.functionUrl = functionUrl;
                }

                public List<SubclassBean> getSubclass() {
                    return subclass;
                }

                public void setSubclass(List<SubclassBean> subclass) {
                    this.subclass = subclass;
                }

                public static class SubclassBean {

                    private String name;
                    private String icon;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }
                }
            }
        }

        public static class WeBusinessBean {

            private List<SubclassBeanXXXXXXX> subclass;

            public List<SubclassBeanXXXXXXX> getSubclass() {
                return subclass;
            }

            public void setSubclass(List<SubclassBeanXXXXXXX> subclass) {
                this.subclass = subclass;
            }

            /**
             * Flat items with name and icon; this group has no deeper level and no functionUrl.
             */
            public static class SubclassBeanXXXXXXX {

                private String name;
                private String icon;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }

        public static class TaskBillBean {

            private List<SubclassBeanXX> subclass;

            public List<SubclassBeanXX> getSubclass() {
                return subclass;
            }

            public void setSubclass(List<SubclassBeanXX> subclass) {
                this.subclass = subclass;
            }

            /**
             * Items hold an alias and no name or icon, so any label or picture for this group must
             * come from elsewhere.
             */
            public static class SubclassBeanXX {

                private String alias;

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }
            }
        }
    }
}
