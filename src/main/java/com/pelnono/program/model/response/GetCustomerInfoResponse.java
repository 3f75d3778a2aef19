/*
 * Holds a status code, a message and one data object with a buildingName and a list of ridgepole
 * entries, each owning a list of units. Both the ridgepole and the unit level carry their own
 * isselected flag beside the received values. The flags are independent: setting a unit's flag
 * leaves its ridgepole's flag unchanged, and the reverse also holds, so any cascade must be done
 * by the caller.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 客户所在楼宇及其栋、单元
 */
public class GetCustomerInfoResponse {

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

        private String buildingName;
        /**
         * Null until set; each element holds its own unit list, so a walk over every unit needs
         * two nested loops.
         */
        private List<OrganBuildingRidBean> organBuildingRid;

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public List<OrganBuildingRidBean> getOrganBuildingRid() {
            return organBuildingRid;
        }

        public void setOrganBuildingRid(List<OrganBuildingRidBean> organBuildingRid) {
            this.organBuildingRid = organBuildingRid;
        }

        public static class OrganBuildingRidBean {

            /**
             * Starts false and changes only through setIsselected.
             */
            private boolean isselected;
            private String ridgepoleName;
            private List<BuildingUnitListBean> buildingUnitList;

            public String getRidgepoleName() {
                return ridgepoleName;
            }

            public void setRidgepoleName(String ridgepoleName) {
                this.ridgepoleName = ridgepoleName;
            }

            /**
             * The reader is named isselected() rather than isIsselected(), while the writer is
             * setIsselected.
             */
            public boolean isselected() {
                return isselected;
            }
            

            public void setIsselected(boolean isselected) {
                this.isselected = isselected;
            }

            public List<BuildingUnitListBean> getBuildingUnitList() {
                return buildingUnitList;
            }

            public void setBuildingUnitList(List<BuildingUnitListBean> buildingUnitList) {
                this.buildingUnitList = buildingUnitList;
            }

            public static class BuildingUnitListBean {

                /**
                 * A String guid, unlike the long guids in the building list responses.
                 */
                private String guid;
                private String organName;
                /**
                 * A separate flag per unit, so several units can be selected at once; nothing here
                 * enforces a single choice.
                 */
                private boolean isselected;

                public boolean isselected() {
                    return isselected;
                }
                

                public void setIsselected(boolean isselected) {
                    this.isselected = isselected;
                }

                public String getGuid() {
                    return guid;
                }

                public void setGuid(String guid) {
                    this.guid = guid;
                }

                public String getOrganName() {
                    return organName;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }
            }
        }
    }
}
