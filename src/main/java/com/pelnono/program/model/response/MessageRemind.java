/*
 * Carries a reply made of an int code, a text msg and a DataBean payload that groups reminder
 * counters into five nested beans, each reached through its own getter on DataBean. Every counter
 * is a plain int with a getter and setter, so a counter that was never set reads as 0.
 * HouseBusMrBean, MessageMrBean and ProManageMrBean each add an isMessage check that folds their
 * counters into one yes/no flag by testing whether any of them is above zero. MarketMrBean and
 * ProServiceMrBean expose only raw counts, so readers must test those fields one by one.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;

/**
 * Top-level reply object with only getters and setters and no logic of its own; the reminder
 * counts live under data. It does not implement Serializable, and neither does DataBean, so unlike
 * ProManageMrBean it cannot be written as a whole by Java object serialization.
 */
public class MessageRemind {

    /**
     * Nothing in this class reads the code, so what each value means is decided wherever the reply
     * is consumed.
     */
    private int code;
    /**
     * Stays null until setData is called, so a read such as getData().getMarketMr() must check for
     * null first or it throws a NullPointerException.
     */
    private DataBean data;
    private String msg;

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

    /**
     * Container for the five reminder groups. Each group field is an object reference with no
     * default instance, so a group that was never set is null and calling isMessage on it throws;
     * only the int counters inside a group default to 0.
     */
    public static class DataBean {
        /**
         * 商业首页提醒数量
         */
        private MarketMrBean marketMr;
        /**
         * 租客消息推送里的提醒信息
         * 0: 没有提醒 > 0 :有
         */
        private HouseBusMrBean houseBusMr;
        /**
         * 消息模块信息提醒
         */
        private MessageMrBean messageMr;
        /**
         * 物业管理消息
         */
        private ProManageMrBean proManageMr;
        /**
         * 物业服务
         */
        private ProServiceMrBean proServiceMr;

        public ProManageMrBean getProManageMr() {
            return proManageMr;
        }

        public void setProManageMr(ProManageMrBean proManageMr) {
            this.proManageMr = proManageMr;
        }

        public ProServiceMrBean getProServiceMr() {
            return proServiceMr;
        }

        public void setProServiceMr(ProServiceMrBean proServiceMr) {
            this.proServiceMr = proServiceMr;
        }

        public MessageMrBean getMessageMr() {
            return messageMr;
        }

        public void setMessageMr(MessageMrBean messageMr) {
            this.messageMr = messageMr;
        }

        public HouseBusMrBean getHouseBusMr() {
            return houseBusMr;
        }

        public void setHouseBusMr(HouseBusMrBean houseBusMr) {
            this.houseBusMr = houseBusMr;
        }

        public MarketMrBean getMarketMr() {
            return marketMr;
        }

        public void setMarketMr(MarketMrBean marketMr) {
            this.marketMr = marketMr;
        }

        /**
         * Raw counts for the commercial home page. It has no isMessage helper, so deciding whether
         * any of these five counts should raise a reminder is left to whoever reads them.
         */
        public static class MarketMrBean {

            /**
             * 商业首页 - 我的上铺数量
             */
            private int storesOfferNum;
            /**
             * 商业首页 - 我的询价数量
             */
            private int myInquiryNum;
            /**
             * 商业首页 - 我的业务数量
             */
            private int myBusinessNum;
            /**
             * 商业首页 - 商品信息审核未通过
             */
            private int productNotPassNum;
            /**
             * 商业首页 - 采购审核未通过入驻
             */
            private int purchaseNotPassNum;

            public int getStoresOfferNum() {
                return storesOfferNum;
            }

            public void setStoresOfferNum(int storesOfferNum) {
                this.storesOfferNum = storesOfferNum;
            }

            public int getMyInquiryNum() {
                return myInquiryNum;
            }

            public void setMyInquiryNum(int myInquiryNum) {
                this.myInquiryNum = myInquiryNum;
            }

            public int getMyBusinessNum() {
                return myBusinessNum;
            }

            public void setMyBusinessNum(int myBusinessNum) {
                this.myBusinessNum = myBusinessNum;
            }

            public int getProductNotPassNum() {
                return productNotPassNum;
            }

            public void setProductNotPassNum(int productNotPassNum) {
                this.productNotPassNum = productNotPassNum;
            }

            public int getPurchaseNotPassNum() {
                return purchaseNotPassNum;
            }

            public void setPurchaseNotPassNum(int purchaseNotPassNum) {
                this.purchaseNotPassNum = purchaseNotPassNum;
            }
        }

        /**
         * Two tenant-side counters; the documented rule for both is 0 for no reminder and anything
         * above 0 for a pending one.
         */
        public static class HouseBusMrBean {
            /**
             *  租客消息推送里采购提醒信息 0: 没有提醒 > 0 :有
             */
            private int lesseePurchaseNum;
            /**
             *  租客消息推送里物业提醒信息 0 :没有提醒 > 0 :有
             */
            private int circleManageNum;

            public int getLesseePurchaseNum() {
                return lesseePurchaseNum;
            }

            public void setLesseePurchaseNum(int lesseePurchaseNum) {
                this.lesseePurchaseNum = lesseePurchaseNum;
            }

            public int getCircleManageNum() {
                return circleManageNum;
            }

            public void setCircleManageNum(int circleManageNum) {
                this.circleManageNum = circleManageNum;
            }

            /**
             * Returns true when either counter is positive. With lesseePurchaseNum = 0 and
             * circleManageNum = 3 the first test fails and the second returns 3 > 0, which is
             * true; with both at 0 it returns false. A negative value is treated like 0, since
             * only a value above 0 counts.
             */
            public boolean isMessage() {
                if (getLesseePurchaseNum() > 0) {
                    return true;
                }
                return getCircleManageNum() > 0;


            }
        }

        /**
         * Five counters for the message module, folded into one flag by isMessage below using the
         * same above-zero test as the other beans.
         */
        public static class MessageMrBean {
            /**
             * 物业消息提醒数量
             */
            private int propertyNewsNum;
            /**
             * 网宣
             */
            private int ebNewsNum;
            /**
             * 消息
             */
            private int circleNewsNum;
            /**
             * 平台
             */
            private int terraceNewsNum;
            /**
             * 推送
             */
            private int pushNewsNum;

            public int getPropertyNewsNum() {
                return propertyNewsNum;
            }

            public void setPropertyNewsNum(int propertyNewsNum) {
                this.propertyNewsNum = propertyNewsNum;
            }

            public int getEbNewsNum() {
                return ebNewsNum;
            }

            public void setEbNewsNum(int ebNewsNum) {
                this.ebNewsNum = ebNewsNum;
            }

            public int getCircleNewsNum() {
                return circleNewsNum;
            }

            public void setCircleNewsNum(int circleNewsNum) {
                this.circleNewsNum = circleNewsNum;
            }

            public int getTerraceNewsNum() {
                return terraceNewsNum;
            }

            public void setTerraceNewsNum(int terraceNewsNum) {
                this.terraceNewsNum = terraceNewsNum;
            }

            public int getPushNewsNum() {
                return pushNewsNum;
            }

            public void setPushNewsNum(int pushNewsNum) {
                this.pushNewsNum = pushNewsNum;
            }

            /**
             * Checks the five counters in field order and returns true at the first positive one,
             * leaving the push counter for last. For example, propertyNewsNum = 0, ebNewsNum = 0
             * and circleNewsNum = 2 returns true at the third test without reading the rest. The
             * order only changes how many getters run, not the answer, because each test is
             * independent.
             */
            public boolean isMessage() {

                if (getPropertyNewsNum() > 0) {
                    return true;
                }
                if (getEbNewsNum() > 0) {
                    return true;
                }
                if (getCircleNewsNum() > 0) {
                    return true;
                }
                if (getTerraceNewsNum() > 0) {
                    return true;
                }
                // Reached only when the four earlier counters are all 0 or below, so the result
                // now depends on pushNewsNum alone.
                return getPushNewsNum() > 0;
            }
        }

        /**
         * Eleven counters for property-service work items, held with getters and setters only; no
         * method here combines them, so anyone wanting a single reminder flag must test each count
         * separately.
         */
        public static class ProServiceMrBean {
            /**
             * 放盘审核
             */
            private int releaseNum;
            /**
             * 上门收费
             */
            private int payFeeNum;
            /**
             * 报修申请审核
             */
            private int repairsNum;
            /**
             * 租客投诉
             */
            private int complaintNum;
            /**
             * 物业接待
             */
            private int receptionNum;
            /**
             * 装修申请审核
             */
            private int decorationNum;
            /**
             * 整改
             */
            private int rectificationNum;
            /**
             * 租约审核
             */
            private int leaseNum;
            /**
             * 房客入住管理
             */
            private int settledNum;
            /**
             * 房客退租管理
             */
            private int surrenderNum;
            /**
             * 房客实地查看
             */
            private int fieldServiceNum;

            public int getReleaseNum() {
                return releaseNum;
            }

            public void setReleaseNum(int releaseNum) {
                this.releaseNum = releaseNum;
            }

            public int getPayFeeNum() {
                return payFeeNum;
            }

            public void setPayFeeNum(int payFeeNum) {
                this.payFeeNum = payFeeNum;
            }

            public int getRepairsNum() {
                return repairsNum;
            }

            public void setRepairsNum(int repairsNum) {
                this.repairsNum = repairsNum;
            }

            public int getComplaintNum() {
                return complaintNum;
            }

            public void setComplaintNum(int complaintNum) {
                this.complaintNum = complaintNum;
            }

            public int getReceptionNum() {
                return receptionNum;
            }

            public void setReceptionNum(int receptionNum) {
                this.receptionNum = receptionNum;
            }

            public int getDecorationNum() {
                return decorationNum;
            }

            public void setDecorationNum(int decorationNum) {
                this.decorationNum = decorationNum;
            }

            public int getRectificationNum() {
                return rectificationNum;
            }

            public void setRectificationNum(int rectificationNum) {
                this.rectificationNum = rectificationNum;
            }

            public int getLeaseNum() {
                return leaseNum;
            }

            public void setLeaseNum(int leaseNum) {
                this.leaseNum = leaseNum;
            }

            public int getSettledNum() {
                return settledNum;
            }

            public void setSettledNum(int settledNum) {
                this.settledNum = settledNum;
            }

            public int getSurrenderNum() {
                return surrenderNum;
            }

            public void setSurrenderNum(int surrenderNum) {
                this.surrenderNum = surrenderNum;
            }

            public int getFieldServiceNum() {
                return fieldServiceNum;
            }

            public void setFieldServiceNum(int fieldServiceNum) {
                this.fieldServiceNum = fieldServiceNum;
            }
        }

        /**
         * Eleven property-management counters with no per-field docs. This is the only nested bean
         * that implements Serializable; because all its fields are ints, it can be written by Java
         * object serialization on its own, while the enclosing DataBean and MessageRemind cannot.
         */
        public static class ProManageMrBean implements Serializable {
            /**
             * As with the other counters here, each field starts at 0 and changes only through its
             * setter.
             */
            private int emergencyNum;
            private int examineNum;
            private int meetingNum;
            private int noticeNum;
            private int otherReportNum;
            private int workReportNum;
            private int manageReportNum;
            private int caaNum;
            private int proRelationNum;
            private int ownersRelationNum;
            private int auditNum;

            public int getEmergencyNum() {
                return emergencyNum;
            }

            public void setEmergencyNum(int emergencyNum) {
                this.emergencyNum = emergencyNum;
            }

            public int getExamineNum() {
                return examineNum;
            }

            public void setExamineNum(int examineNum) {
                this.examineNum = examineNum;
            }

            public int getMeetingNum() {
                return meetingNum;
            }

            public void setMeetingNum(int meetingNum) {
                this.meetingNum = meetingNum;
            }

            public int getNoticeNum() {
                return noticeNum;
            }

            public void setNoticeNum(int noticeNum) {
                this.noticeNum = noticeNum;
            }

            public int getOtherReportNum() {
                return otherReportNum;
            }

            public void setOtherReportNum(int otherReportNum) {
                this.otherReportNum = otherReportNum;
            }

            public int getWorkReportNum() {
                return workReportNum;
            }

            public void setWorkReportNum(int workReportNum) {
                this.workReportNum = workReportNum;
            }

            public int getManageReportNum() {
                return manageReportNum;
            }

            public void setManageReportNum(int manageReportNum) {
                this.manageReportNum = manageReportNum;
            }

            public int getCaaNum() {
                return caaNum;
            }

            public void setCaaNum(int caaNum) {
                this.caaNum = caaNum;
            }

            public int getProRelationNum() {
                return proRelationNum;
            }

            public void setProRelationNum(int proRelationNum) {
                this.proRelationNum = proRelationNum;
            }

            public int getOwnersRelationNum() {
                return ownersRelationNum;
            }

            public void setOwnersRelationNum(int ownersRelationNum) {
                this.ownersRelationNum = ownersRelationNum;
            }

            public int getAuditNum() {
                return auditNum;
            }

            public void setAuditNum(int auditNum) {
                this.auditNum = auditNum;
            }

            /**
             * Tests all eleven counters in field order and returns true at the first positive one.
             * With every counter at 0, all ten if-tests fail and the method returns auditNum > 0,
             * which is false. A counter added to this class is ignored by this check until a test
             * for it is added here too.
             */
            public boolean isMessage() {

                if (getEmergencyNum() > 0) {
                    return true;
                }
                if (getExamineNum() > 0) {
                    return true;
                }
                if (getMeetingNum() > 0) {
                    return true;
                }
                if (getNoticeNum() > 0) {
                    return true;
                }
                if (getOtherReportNum() > 0) {
                    return true;
                }
                if (getWorkReportNum() > 0) {
                    return true;
                }
                if (getManageReportNum() > 0) {
                    return true;
                }
                if (getCaaNum() > 0) {
                    return true;
                }
                if (getProRelationNum() > 0) {
                    return true;
                }
                if (getOwnersRelationNum() > 0) {
                    return true;
                }
                // Reached only when the ten counters above are all 0 or below.
                return getAuditNum() > 0;
            }
        }
    }
}
