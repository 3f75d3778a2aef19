/*
 * Holds one page of a list result: a code and message, a DataBean with paging values, and a list
 * of ListBean records. Each record has ratings, status values, text fields, a nested
 * CustomerInfoBean and an Object-typed repairsInfo. All classes are plain holders whose setters
 * store and getters return values unchanged. Nothing here derives one value from another: paging
 * numbers are not recomputed from each other, and overall ratings are not computed from the
 * component ratings. Setters are declared before getters, which has no effect on the bean
 * properties.
 */
package com.pelnono.program.model.response;

import java.util.List;

public class GetCustomRepairdeListResponse {

    private int code;
    private String msg;
    /**
     * data is null until setData is called, so getData().getList() needs a null check.
     */
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Carries paging values next to the page's records. Each value is stored as given and none is
     * checked against the others.
     */
    public static class DataBean {

        private int offsetSize;
        private int pageSize;
        /**
         * rowCount and pageCount are Strings while pageSize and pageNo are ints. Arithmetic on
         * them needs parsing, and Integer.parseInt throws NumberFormatException on null or
         * non-numeric text.
         */
        private String rowCount;
        private int pageNo;
        /**
         * Not derived here from pageNo and pageSize: with pageNo 3 and pageSize 10, firstResult is
         * only 20 if it was set to 20. The same holds for offsetSize.
         */
        private int firstResult;
        private String pageCount;
        /**
         * Holds the stored list reference, and it is null when never set.
         */
        private List<ListBean> list;

        public void setOffsetSize(int offsetSize) {
            this.offsetSize = offsetSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRowCount(String rowCount) {
            this.rowCount = rowCount;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setFirstResult(int firstResult) {
            this.firstResult = firstResult;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getOffsetSize() {
            return offsetSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getRowCount() {
            return rowCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getFirstResult() {
            return firstResult;
        }

        public String getPageCount() {
            return pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String guid;
            private String maintainId;
            private String createDate;
            private String remark;
            /**
             * speedRating, serviceRating and costPerformanceRating are ints, while overallRating
             * is a double. Setting the three ints to 4, 5 and 3 does not set overallRating to 4.0,
             * because each is stored separately.
             */
            private int speedRating;
            private int serviceRating;
            private int costPerformanceRating;
            private double overallRating;
            private String comment;
            /**
             * A second double rating, independent of overallRating.
             */
            private double csOverallRating;
            /**
             * status, serviceMode and level are ints with no constants or checks here, so any int
             * is accepted and each defaults to 0.
             */
            private int status;
            private int serviceMode;
            private int level;
            private String changeTime;
            /**
             * The bean property from getDescripTion and setDescripTion is descripTion with that
             * exact capitalisation.
             */
            private String descripTion;
            private String typeName;
            /**
             * customerInfo has a concrete nested type, while repairsInfo on the next line is typed
             * Object and must be cast before use.
             */
            private CustomerInfoBean customerInfo;
            private Object repairsInfo;
            /**
             * An int rather than a boolean, defaulting to 0.
             */
            private int hasFee;
            private String location;

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public void setMaintainId(String maintainId) {
                this.maintainId = maintainId;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSpeedRating(int speedRating) {
                this.speedRating = speedRating;
            }

            public void setServiceRating(int serviceRating) {
                this.serviceRating = serviceRating;
            }

            public void setCostPerformanceRating(int costPerformanceRating) {
                this.costPerformanceRating = costPerformanceRating;
            }

            public void setOverallRating(double overallRating) {
                this.overallRating = overallRating;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setCsOverallRating(double csOverallRating) {
                this.csOverallRating = csOverallRating;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setServiceMode(int serviceMode) {
                this.serviceMode = serviceMode;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public void setDescripTion(String descripTion) {
                this.descripTion = descripTion;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setCustomerInfo(CustomerInfoBean customerInfo) {
                this.customerInfo = customerInfo;
            }

            public void setRepairsInfo(Object repairsInfo) {
                this.repairsInfo = repairsInfo;
            }

            public void setHasFee(int hasFee) {
                this.hasFee = hasFee;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getGuid() {
                return guid;
            }

            public String getMaintainId() {
                return maintainId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getRemark() {
                return remark;
            }

            public int getSpeedRating() {
                return speedRating;
            }

            public int getServiceRating() {
                return serviceRating;
            }

            public int getCostPerformanceRating() {
                return costPerformanceRating;
            }

            public double getOverallRating() {
                return overallRating;
            }

            public String getComment() {
                return comment;
            }

            public double getCsOverallRating() {
                return csOverallRating;
            }

            public int getStatus() {
                return status;
            }

            public int getServiceMode() {
                return serviceMode;
            }

            public int getLevel() {
                return level;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public String getDescripTion() {
                return descripTion;
            }

            public String getTypeName() {
                return typeName;
            }

            public CustomerInfoBean getCustomerInfo() {
                return customerInfo;
            }

            public Object getRepairsInfo() {
                return repairsInfo;
            }

            public int getHasFee() {
                return hasFee;
            }

            public String getLocation() {
                return location;
            }

            /**
             * Customer details attached to one list record, with name strings, coordinates and
             * that customer's own rating.
             */
            public static class CustomerInfoBean {

                private String name;
                private String account;
                private String organName;
                private String ridName;
                private String unitName;
                /**
                 * lng and lat are doubles defaulting to 0.0, so an unset position reads as 0.0,
                 * 0.0, which cannot be told apart from a real point at those coordinates.
                 */
                private double lng;
                private double lat;
                /**
                 * Separate from the enclosing ListBean's overallRating, and nothing copies one
                 * into the other.
                 */
                private double overallRating;

                public void setName(String name) {
                    this.name = name;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }

                public void setRidName(String ridName) {
                    this.ridName = ridName;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setOverallRating(double overallRating) {
                    this.overallRating = overallRating;
                }

                public String getName() {
                    return name;
                }

                public String getAccount() {
                    return account;
                }

                public String getOrganName() {
                    return organName;
                }

                public String getRidName() {
                    return ridName;
                }

                public String getUnitName() {
                    return unitName;
                }

                public double getLng() {
                    return lng;
                }

                public double getLat() {
                    return lat;
                }

                public double getOverallRating() {
                    return overallRating;
                }
            }
        }
    }
}
