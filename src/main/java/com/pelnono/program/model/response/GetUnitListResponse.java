/*
 * Holds the building list for an expandable two-level view. Each building bean extends the adapter
 * library's AbstractExpandableItem with unit beans as its children, and both levels implement
 * MultiItemEntity so one adapter can tell a building row from a unit row. Units carry a selected
 * flag and optional owner info, and they are Serializable, so a chosen unit can be passed on with
 * Java serialization.
 */
package com.pelnono.program.model.response;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 楼栋及其单元
 */
public class GetUnitListResponse {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The type argument fixes what the inherited sub-item list may hold. That list is separate
     * from buildingUnitList, and this class never copies one into the other, so units appear under
     * a building only once something adds them as sub-items.
     */
    public static class DataBean extends AbstractExpandableItem<GetUnitListResponse.DataBean.BuildingUnitListBean> implements MultiItemEntity {

        private String guid;
        private String ridName;
        private List<BuildingUnitListBean> buildingUnitList;
        /**
         * Building rows report item type 0; it and the unit's 1 must match the types the adapter
         * registers layouts for, so changing either number means changing that registration too.
         */
        @Override

        public int getItemType() {
            return 0;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getRidName() {
            return ridName;
        }

        public void setRidName(String ridName) {
            this.ridName = ridName;
        }

        public List<BuildingUnitListBean> getBuildingUnitList() {
            return buildingUnitList;
        }

        public void setBuildingUnitList(List<BuildingUnitListBean> buildingUnitList) {
            this.buildingUnitList = buildingUnitList;
        }

        /**
         * No serialVersionUID is declared, so changing the fields changes the computed version,
         * and units serialized before the change fail to read.
         */
        public static class BuildingUnitListBean implements Serializable, MultiItemEntity {

            private String guid;
            /**
             * ridId is kept as a long, unlike the String guid fields at both levels.
             */
            private long ridId;
            private String unitName;
            /**
             * areas is text, not a number; nothing here parses it.
             */
            private String areas;
            /**
             * Defaults to false and is serialized with the unit, so a unit passed on keeps its
             * selection.
             */
            private boolean selected;
            /**
             * Null when no owner was set. OwnerInfoBean is Serializable too, which serializing a
             * unit needs, since a non-serializable field would make it throw.
             */
            private OwnerInfoBean ownerInfo;
            /**
             * Unit rows report item type 1, distinct from the building's 0; if both returned the
             * same value, the adapter could not give them different layouts.
             */
            @Override

            public int getItemType() {
                return 1;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public long getRidId() {
                return ridId;
            }

            public void setRidId(long ridId) {
                this.ridId = ridId;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getAreas() {
                return areas;
            }

            public void setAreas(String areas) {
                this.areas = areas;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public OwnerInfoBean getOwnerInfo() {
                return ownerInfo;
            }

            public void setOwnerInfo(OwnerInfoBean ownerInfo) {
                this.ownerInfo = ownerInfo;
            }

            public static class OwnerInfoBean implements Serializable {

                private String name;
                private String account;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }
            }
        }
    }
}
