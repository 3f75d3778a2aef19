/*
 * Request body for adding a watch bill: the constructor sets all top-level fields, including a
 * WatchkeeperBean whose three lists each hold user-id and sort pairs. Field names match the keys
 * in the sample comment below, so keep them aligned with that shape. No method validates or copies
 * input; strings, ids and lists are stored exactly as passed, nulls included.
 */
package com.pelnono.program.model.request;

import java.util.List;

public class AddWatchBillRequest {

    /**
     * dateType : 1
     * organId : 5
     * dispatcher : 7
     * watch : 2
     * watchkeeper : {"mis":[{"userId":3,"sort":1},{"userId":5,"sort":2}],"mos":[{"userId":6,"sort":1},{"userId":4,"sort":2}],"nis":[{"userId":1,"sort":1}]}
     */

    private String token;
    private int dateType;
    /**
     * The ids are held as long even though the sample values are small integers.
     */
    private long organId;
    private long dispatcher;
    private long watch;
    /**
     * The three phone strings are stored as given, with no format or null check.
     */
    private String csTel;
    private String prTel;
    private String orTel;
    /**
     * Nested object holding the three user lists; it matches the nested watchkeeper object in the
     * sample.
     */
    private WatchkeeperBean watchkeeper;

    /**
     * Takes all nine fields in declaration order, with token first, so callers must keep argument
     * order in step with any added field; a null watchkeeper is kept as null.
     */
    public AddWatchBillRequest(String token, int dateType, long organId, long dispatcher, long watch, String csTel, String prTel, String orTel, WatchkeeperBean watchkeeper) {
        this.token = token;
        this.dateType = dateType;
        this.organId = organId;
        this.dispatcher = dispatcher;
        this.watch = watch;
        this.csTel = csTel;
        this.prTel = prTel;
        this.orTel = orTel;
        this.watchkeeper = watchkeeper;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public long getOrganId() {
        return organId;
    }

    public void setOrganId(long organId) {
        this.organId = organId;
    }

    public long getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(long dispatcher) {
        this.dispatcher = dispatcher;
    }

    public long getWatch() {
        return watch;
    }

    public void setWatch(long watch) {
        this.watch = watch;
    }

    public String getCsTel() {
        return csTel;
    }

    public void setCsTel(String csTel) {
        this.csTel = csTel;
    }

    public String getPrTel() {
        return prTel;
    }

    public void setPrTel(String prTel) {
        this.prTel = prTel;
    }

    public String getOrTel() {
        return orTel;
    }

    public void setOrTel(String orTel) {
        this.orTel = orTel;
    }

    public WatchkeeperBean getWatchkeeper() {
        return watchkeeper;
    }

    public void setWatchkeeper(WatchkeeperBean watchkeeper) {
        this.watchkeeper = watchkeeper;
    }

    /**
     * Groups users into three separate lists; with no constructor, each list stays null until its
     * setter is called.
     */
    public static class WatchkeeperBean {
        private List<MisBean> mis;
        private List<MosBean> mos;
        private List<NisBean> nis;

        public List<MosBean> getMos() {
            return mos;
        }

        public void setMos(List<MosBean> mos) {
            this.mos = mos;
        }

        public List<MisBean> getMis() {
            return mis;
        }

        public void setMis(List<MisBean> mis) {
            this.mis = mis;
        }

        public List<NisBean> getNis() {
            return nis;
        }

        public void setNis(List<NisBean> nis) {
            this.nis = nis;
        }

        /**
         * In the sample, sort restarts at 1 within each list, giving a user's position inside that
         * list rather than across all three.
         */
        public static class NisBean {
            /**
             * userId : 1
             * sort : 1
             */

            private long userId;
            private int sort;

            public NisBean(long userId,int sort){
                this.userId = userId;
                this.sort = sort;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Same shape as NisBean and MosBean, but the three are separate classes, so an entry built
         * for one list cannot be put into another.
         */
        public static class MisBean {
            /**
             * userId : 3
             * sort : 1
             */

            private long userId;
            private int sort;

            public MisBean(long userId,int sort){
                this.userId  = userId;
                this.sort = sort;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        public static class MosBean {
            /**
             * userId : 6
             * sort : 1
             */

            private long userId;
            private int sort;

            public MosBean(long userId ,int sort){

                this.userId =userId;
                this.sort = sort;
            }

            public long getUserId() {
                return userId;
            }

            /**
             * Takes int though the field is long, so ids above Integer.MAX_VALUE can be set only
             * through the constructor.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }
}
