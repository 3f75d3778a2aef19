/*
 * Splits the module reply into a flat list of entries already held and a grouped list of entries
 * still on offer. The on-offer groups and their items implement the adapter library's
 * MultiItemEntity, with the group returning item type 0 and each item 1, so one multi-type list
 * can hold both; the group also extends the library's expandable base, typed to its own item
 * class. Lists are stored by reference and read null until set.
 */
package com.pelnono.program.model.response;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 模块：已购买的与可购买的（按分组）
 */
public class GetModuleListResponse {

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

        private List<BuyBusinessBean> buyBusiness;
        private List<NotBuyBusinessBean> notBuyBusiness;

        public List<BuyBusinessBean> getBuyBusiness() {
            return buyBusiness;
        }

        public void setBuyBusiness(List<BuyBusinessBean> buyBusiness) {
            this.buyBusiness = buyBusiness;
        }

        public List<NotBuyBusinessBean> getNotBuyBusiness() {
            return notBuyBusiness;
        }

        public void setNotBuyBusiness(List<NotBuyBusinessBean> notBuyBusiness) {
            this.notBuyBusiness = notBuyBusiness;
        }

        /**
         * Held entry with only name and describes, no price or id; it is Serializable, while the
         * outer classes and the group class are not.
         */
        public static class BuyBusinessBean implements Serializable {

            private String name;
            private String describes;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescribes() {
                return describes;
            }

            public void setDescribes(String describes) {
                this.describes = describes;
            }
        }

        /**
         * Group of items on offer; setList only stores the reference and calls nothing on the
         * expandable base class, so the children the base tracks must be handed to it through its
         * own methods for the group to expand.
         */
        public static class NotBuyBusinessBean extends AbstractExpandableItem<GetModuleListResponse.DataBean.NotBuyBusinessBean.ListBean> implements MultiItemEntity {

            private String name;
            private List<ListBean> list;
            /**
             * Type 0 marks a group; it must stay different from the 1 that ListBean returns, or an
             * adapter keyed on item type would treat both kinds alike.
             */
            @Override

            public int getItemType() {
                return 0;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Item on offer inside a group; Serializable so it can be passed on by itself, and a
             * MultiItemEntity so it can sit in one list beside its group.
             */
            public static class ListBean implements Serializable, MultiItemEntity {

                private String guid;
                private String name;
                private String describes;
                /**
                 * price and bp are doubles with no unit or rounding defined here; both read 0.0
                 * until set.
                 */
                private double price;
                private double bp;
                /**
                 * Type 1 marks an item, distinct from the group's 0.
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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescribes() {
                    return describes;
                }

                public void setDescribes(String describes) {
                    this.describes = describes;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getBp() {
                    return bp;
                }

                public void setBp(double bp) {
                    this.bp = bp;
                }
            }
        }
    }
}
