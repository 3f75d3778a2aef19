/*
 * Holds a dashboard reply that bundles several short lists and the current duty pair into one data
 * block. The lists cover meeting topics, message contents, emergency event details and inspection
 * bill titles, alongside a system date string. Each list element class carries just one display
 * string; for example, EmergencyBillListBean has one field where EmergencyBillBean in
 * GetEmergencyBillResponse has thirteen. The duty part holds one dispatcher and one watch entry,
 * each with a name. All values are stored and returned unchanged.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 看板信息：会议纪要、消息、突发事件、稽查单与当前值班
 */
public class GetInformationBarResponse {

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
         * The date arrives as a string and is not parsed here; it is null until set.
         */
        private String sysCurrentDate;
        /**
         * Each list is null until its setter runs, and every getter returns the stored list, so
         * callers must check for null before iterating.
         */
        private List<MeetingSummaryBillListBean> meetingSummaryBillList;
        private List<CommMessageListBean> commMessageList;
        private List<EmergencyBillListBean> emergencyBillList;
        private List<ExamineBillListBean> examineBillList;
        /**
         * A single object, not a collection, holding one dispatcher and one watch entry.
         */
        private WatchBillDtoListBean watchBillDtoList;

        public String getSysCurrentDate() {
            return sysCurrentDate;
        }

        public void setSysCurrentDate(String sysCurrentDate) {
            this.sysCurrentDate = sysCurrentDate;
        }

        public List<MeetingSummaryBillListBean> getMeetingSummaryBillList() {
            return meetingSummaryBillList;
        }

        public void setMeetingSummaryBillList(List<MeetingSummaryBillListBean> meetingSummaryBillList) {
            this.meetingSummaryBillList = meetingSummaryBillList;
        }

        public List<CommMessageListBean> getCommMessageList() {
            return commMessageList;
        }

        public void setCommMessageList(List<CommMessageListBean> commMessageList) {
            this.commMessageList = commMessageList;
        }

        public List<EmergencyBillListBean> getEmergencyBillList() {
            return emergencyBillList;
        }

        public void setEmergencyBillList(List<EmergencyBillListBean> emergencyBillList) {
            this.emergencyBillList = emergencyBillList;
        }

        public List<ExamineBillListBean> getExamineBillList() {
            return examineBillList;
        }

        public void setExamineBillList(List<ExamineBillListBean> examineBillList) {
            this.examineBillList = examineBillList;
        }

        public WatchBillDtoListBean getWatchBillDtoList() {
            return watchBillDtoList;
        }

        public void setWatchBillDtoList(WatchBillDtoListBean watchBillDtoList) {
            this.watchBillDtoList = watchBillDtoList;
        }

        /**
         * Keeps only the topic string for each meeting.
         */
        public static class MeetingSummaryBillListBean {

            private String meetingTopic;

            public String getMeetingTopic() {
                return meetingTopic;
            }

            public void setMeetingTopic(String meetingTopic) {
                this.meetingTopic = meetingTopic;
            }
        }

        public static class CommMessageListBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Only eventDetail is kept per event. The place, date and status are found on
         * EmergencyBillBean in GetEmergencyBillResponse.
         */
        public static class EmergencyBillListBean {

            private String eventDetail;

            public String getEventDetail() {
                return eventDetail;
            }

            public void setEventDetail(String eventDetail) {
                this.eventDetail = eventDetail;
            }
        }

        /**
         * Each entry keeps just a title, a field that the ExamineBillBean header in
         * GetExamineBillResponse also carries.
         */
        public static class ExamineBillListBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Either inner object can be null on its own, so reading a name needs a null check on both
         * this holder and the inner bean. For example, getWatchBillDtoList().getWatch().getName()
         * throws NullPointerException if watch was never set.
         */
        public static class WatchBillDtoListBean {

            private DispatcherBean dispatcher;
            private WatchBean watch;

            public DispatcherBean getDispatcher() {
                return dispatcher;
            }

            public void setDispatcher(DispatcherBean dispatcher) {
                this.dispatcher = dispatcher;
            }

            public WatchBean getWatch() {
                return watch;
            }

            public void setWatch(WatchBean watch) {
                this.watch = watch;
            }

            /**
             * DispatcherBean and WatchBean have the same single name field but are distinct types.
             */
            public static class DispatcherBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class WatchBean {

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
