/*
 * Holds one reply as plain mutable objects: an int code, a message string and a DataBean with the
 * reply's data. DataBean carries five int counters and five lists, one list for each kind of
 * record. The repair and task records hold further nested beans of their own. Data only flows
 * downward: the outer object owns the DataBean, the DataBean owns the lists, and each record owns
 * its nested beans. Every class here is a bare getter/setter holder with no validation, copying or
 * defaults beyond Java's own. Whatever fills these objects therefore decides what ends up null,
 * zero or empty.
 */
package com.pelnono.program.model.response;

import java.util.List;

/**
 * 首页信息
 */
public class GetNavigationListResponse {

    /**
     * code is a primitive int, so a reply that never sets it reads as 0, which cannot be told
     * apart from an explicit 0. Nothing in this class says which code values mean success.
     */
    private int code;
    private String msg;
    /**
     * data stays null until setData is called. getData returns that same object, so callers must
     * null-check it before reading counters or lists. Changes made through the returned bean also
     * show in this response.
     */
    private DataBean data;

    /**
     * Setters overwrite the stored value with no check on range, nullness or format. Calling one
     * twice keeps only the last value.
     */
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
     * Pairs five int counters with five lists, one pair per record kind. Counters and lists are
     * set independently, so nothing keeps latestNoticeNum equal to the size of noticeBillList. A
     * counter of 3 can arrive alongside a list of 10 entries, or alongside a null list.
     */
    public static class DataBean {

        /**
         * Each counter is a primitive int that defaults to 0, so an unset counter reads as 0
         * rather than null.
         */
        private int latestExamineNum;
        private int latestRepairNum;
        private int latestTaskNum;
        private int latestMeetingNum;
        private int latestNoticeNum;
        /**
         * Lists are stored and returned by reference, with no copy and no swap of null for an
         * empty list. An unset list is null, and adding to a list returned by a getter changes
         * this bean's contents.
         */
        private List<NoticeBillListBean> noticeBillList;
        private List<RepairBillListBean> repairBillList;
        private List<TaskListBean> taskList;
        private List<MeetingSummaryBillListBean> meetingSummaryBillList;
        private List<ExamineBillListBean> examineBillList;

        public void setLatestExamineNum(int latestExamineNum) {
            this.latestExamineNum = latestExamineNum;
        }

        public void setLatestRepairNum(int latestRepairNum) {
            this.latestRepairNum = latestRepairNum;
        }

        public void setLatestTaskNum(int latestTaskNum) {
            this.latestTaskNum = latestTaskNum;
        }

        public void setLatestMeetingNum(int latestMeetingNum) {
            this.latestMeetingNum = latestMeetingNum;
        }

        public void setLatestNoticeNum(int latestNoticeNum) {
            this.latestNoticeNum = latestNoticeNum;
        }

        /**
         * Keeps the caller's list object itself, so later edits to that list by the caller also
         * change what getNoticeBillList returns.
         */
        public void setNoticeBillList(List<NoticeBillListBean> noticeBillList) {
            this.noticeBillList = noticeBillList;
        }

        public void setRepairBillList(List<RepairBillListBean> repairBillList) {
            this.repairBillList = repairBillList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            this.taskList = taskList;
        }

        public void setMeetingSummaryBillList(List<MeetingSummaryBillListBean> meetingSummaryBillList) {
            this.meetingSummaryBillList = meetingSummaryBillList;
        }

        public void setExamineBillList(List<ExamineBillListBean> examineBillList) {
            this.examineBillList = examineBillList;
        }

        /**
         * Counter getters return the stored int unchanged. No value is derived from the lists.
         */
        public int getLatestExamineNum() {
            return latestExamineNum;
        }

        public int getLatestRepairNum() {
            return latestRepairNum;
        }

        public int getLatestTaskNum() {
            return latestTaskNum;
        }

        public int getLatestMeetingNum() {
            return latestMeetingNum;
        }

        public int getLatestNoticeNum() {
            return latestNoticeNum;
        }

        /**
         * Returns null when the list was never set, so check before iterating. An empty list and a
         * null list are separate states that callers must each handle.
         */
        public List<NoticeBillListBean> getNoticeBillList() {
            return noticeBillList;
        }

        public List<RepairBillListBean> getRepairBillList() {
            return repairBillList;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public List<MeetingSummaryBillListBean> getMeetingSummaryBillList() {
            return meetingSummaryBillList;
        }

        public List<ExamineBillListBean> getExamineBillList() {
            return examineBillList;
        }

        /**
         * Holds one notice record: string ids and text, an int status and two int counters.
         * Several fields are typed Object, so the holder accepts a value of any type for them.
         * Readers must test the runtime type before casting.
         */
        public static class NoticeBillListBean {

            /**
             * guid is a plain String. Nothing here makes it unique across the list, so two records
             * may carry the same guid.
             */
            private String guid;
            /**
             * createDate is kept as a String with no parsing or format check. Sorting records by
             * it compares text, not time.
             */
            private String createDate;
            private String userId;
            private String deptId;
            private String organId;
            private String noticeTitle;
            private String noticeContent;
            private String keyword;
            /**
             * status is a primitive int, unlike the Object status in MeetingSummaryBillListBean
             * and ExamineBillListBean. Here an absent value reads as 0 and can never be null.
             */
            private int status;
            /**
             * directorComment and managerComment are Object, so their getters may return null, a
             * String or any other type. Casting to String throws ClassCastException when something
             * else was stored.
             */
            private Object directorComment;
            private String reporterId;
            private Object managerComment;
            /**
             * userName and deptName are stored beside userId and deptId, and each is set on its
             * own. Nothing here keeps a name consistent with its id.
             */
            private String userName;
            private String deptName;
            /**
             * noticeObj and the three noticeXxxName fields are Object and start null. Their
             * runtime type is only known once they are set.
             */
            private Object noticeObj;
            private Object noticeDeptName;
            private Object noticeEmpName;
            private Object noticeCusName;
            /**
             * totalNum and readNum are independent ints. Nothing checks that readNum is at most
             * totalNum, so a display of readNum out of totalNum shows whatever was set, for
             * example 7 of 5.
             */
            private int totalNum;
            private int readNum;

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }

            public void setNoticeContent(String noticeContent) {
                this.noticeContent = noticeContent;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Accepts any Object, including null, and stores it without conversion.
             */
            public void setDirectorComment(Object directorComment) {
                this.directorComment = directorComment;
            }

            public void setReporterId(String reporterId) {
                this.reporterId = reporterId;
            }

            public void setManagerComment(Object managerComment) {
                this.managerComment = managerComment;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setNoticeObj(Object noticeObj) {
                this.noticeObj = noticeObj;
            }

            public void setNoticeDeptName(Object noticeDeptName) {
                this.noticeDeptName = noticeDeptName;
            }

            public void setNoticeEmpName(Object noticeEmpName) {
                this.noticeEmpName = noticeEmpName;
            }

            public void setNoticeCusName(Object noticeCusName) {
                this.noticeCusName = noticeCusName;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public String getGuid() {
                return guid;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getUserId() {
                return userId;
            }

            public String getDeptId() {
                return deptId;
            }

            public String getOrganId() {
                return organId;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public String getKeyword() {
                return keyword;
            }

            public int getStatus() {
                return status;
            }

            public Object getDirectorComment() {
                return directorComment;
            }

            public String getReporterId() {
                return reporterId;
            }

            public Object getManagerComment() {
                return managerComment;
            }

            public String getUserName() {
                return userName;
            }

            public String getDeptName() {
                return deptName;
            }

            public Object getNoticeObj() {
                return noticeObj;
            }

            public Object getNoticeDeptName() {
                return noticeDeptName;
            }

            public Object getNoticeEmpName() {
                return noticeEmpName;
            }

            public Object getNoticeCusName() {
                return noticeCusName;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public int getReadNum() {
                return readNum;
            }
        }

        /**
         * Holds one repair record. Besides its plain fields it owns a nested CustomerInfoBean. Its
         * rating fields, comment, changeTime, typeName and repairsInfo are all Object, so their
         * types are only known at run time.
         */
        public static class RepairBillListBean {

            private String guid;
            private String maintainId;
            private String createDate;
            private String remark;
            /**
             * The rating fields are Object and start null. To use one as a number, check
             * instanceof Number first. For example, a stored Integer 4 reads as 4.0 through
             * doubleValue(), while a stored String would need parsing.
             */
            private Object speedRating;
            private Object serviceRating;
            private Object costPerformanceRating;
            private Object overallRating;
            private Object comment;
            private Object csOverallRating;
            /**
             * status, serviceMode and level are ints that default to 0. Nothing here bounds them
             * or maps them to names.
             */
            private int status;
            private int serviceMode;
            private int level;
            private Object changeTime;
            private String descripTion;
            /**
             * typeName is Object here, while TaskListBean declares its own typeName as String, so
             * code shared between the two records cannot treat the field the same way.
             */
            private Object typeName;
            /**
             * customerInfo is the only typed nested object in this record and is null until set.
             * getCustomerInfo returns that same instance, so reading its name or coordinates needs
             * a null check first.
             */
            private CustomerInfoBean customerInfo;
            private Object repairsInfo;
            /**
             * location is a free String stored apart from the lng/lat pair in customerInfo.
             * Nothing links or checks the two against each other.
             */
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

            public void setSpeedRating(Object speedRating) {
                this.speedRating = speedRating;
            }

            public void setServiceRating(Object serviceRating) {
                this.serviceRating = serviceRating;
            }

            public void setCostPerformanceRating(Object costPerformanceRating) {
                this.costPerformanceRating = costPerformanceRating;
            }

            public void setOverallRating(Object overallRating) {
                this.overallRating = overallRating;
            }

            public void setComment(Object comment) {
                this.comment = comment;
            }

            public void setCsOverallRating(Object csOverallRating) {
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

            public void setChangeTime(Object changeTime) {
                this.changeTime = changeTime;
            }

            public void setDescripTion(String descripTion) {
                this.descripTion = descripTion;
            }

            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }

            public void setCustomerInfo(CustomerInfoBean customerInfo) {
                this.customerInfo = customerInfo;
            }

            public void setRepairsInfo(Object repairsInfo) {
                this.repairsInfo = repairsInfo;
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

            public Object getSpeedRating() {
                return speedRating;
            }

            public Object getServiceRating() {
                return serviceRating;
            }

            public Object getCostPerformanceRating() {
                return costPerformanceRating;
            }

            public Object getOverallRating() {
                return overallRating;
            }

            public Object getComment() {
                return comment;
            }

            public Object getCsOverallRating() {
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

            public Object getChangeTime() {
                return changeTime;
            }

            public String getDescripTion() {
                return descripTion;
            }

            public Object getTypeName() {
                return typeName;
            }

            public CustomerInfoBean getCustomerInfo() {
                return customerInfo;
            }

            public Object getRepairsInfo() {
                return repairsInfo;
            }

            public String getLocation() {
                return location;
            }

            /**
             * Holds the customer's names and a lng/lat pair. Its own overallRating is separate
             * from the enclosing record's overallRating, and the two are never kept in step here.
             */
            public static class CustomerInfoBean {

                private String name;
                private String account;
                private String organName;
                private String ridName;
                private String unitName;
                /**
                 * lng and lat are primitive doubles that default to 0.0, so an unset position
                 * reads as (0.0, 0.0) and cannot be told apart from a real zero. No range check is
                 * applied, so a value outside -180..180 or -90..90 is kept as given.
                 */
                private double lng;
                private double lat;
                private Object overallRating;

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

                public void setOverallRating(Object overallRating) {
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

                public Object getOverallRating() {
                    return overallRating;
                }
            }
        }

        /**
         * Holds one task. It stores an int type, a String taskType and a String typeName side by
         * side, with no link kept between them. It owns one IdentifierInfoBean and a list of
         * ExecutorInfoBean.
         */
        public static class TaskListBean {

            /**
             * progress and timeout are plain ints that default to 0. No range such as 0..100 is
             * enforced on progress.
             */
            private int progress;
            private int timeout;
            private String guid;
            private String createDate;
            private String taskName;
            private String taskType;
            private int type;
            /**
             * startDate and completionDate are Strings. Nothing checks that either one parses, or
             * that completion comes after start.
             */
            private String startDate;
            private String completionDate;
            private String taskDetail;
            private int status;
            /**
             * identifierInfo is null until set. Its name field is separate from this task's
             * userName, and the two may differ.
             */
            private IdentifierInfoBean identifierInfo;
            private String userName;
            private String typeName;
            /**
             * executorInfo may be null or empty. Like the other lists it is held by reference, so
             * a caller holding the list can change it without going through this bean.
             */
            private List<ExecutorInfoBean> executorInfo;

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public void setTimeout(int timeout) {
                this.timeout = timeout;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTaskType(String taskType) {
                this.taskType = taskType;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setCompletionDate(String completionDate) {
                this.completionDate = completionDate;
            }

            public void setTaskDetail(String taskDetail) {
                this.taskDetail = taskDetail;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setIdentifierInfo(IdentifierInfoBean identifierInfo) {
                this.identifierInfo = identifierInfo;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setExecutorInfo(List<ExecutorInfoBean> executorInfo) {
                this.executorInfo = executorInfo;
            }

            public int getProgress() {
                return progress;
            }

            public int getTimeout() {
                return timeout;
            }

            public String getGuid() {
                return guid;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTaskType() {
                return taskType;
            }

            public int getType() {
                return type;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getCompletionDate() {
                return completionDate;
            }

            public String getTaskDetail() {
                return taskDetail;
            }

            public int getStatus() {
                return status;
            }

            public IdentifierInfoBean getIdentifierInfo() {
                return identifierInfo;
            }

            public String getUserName() {
                return userName;
            }

            public String getTypeName() {
                return typeName;
            }

            public List<ExecutorInfoBean> getExecutorInfo() {
                return executorInfo;
            }

            /**
             * Has the same three String fields as IdentifierInfoBean, yet the two are separate
             * classes. One cannot be assigned to the other, so moving data between them means
             * copying each field.
             */
            public static class ExecutorInfoBean {

                private String userId;
                private String name;
                private String account;

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public String getUserId() {
                    return userId;
                }

                public String getName() {
                    return name;
                }

                public String getAccount() {
                    return account;
                }
            }

            public static class IdentifierInfoBean {

                private String userId;
                private String name;
                private String account;

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public String getUserId() {
                    return userId;
                }

                public String getName() {
                    return name;
                }

                public String getAccount() {
                    return account;
                }
            }
        }

        /**
         * Holds one meeting record. Unlike the notice record, its deptId, status, deptName and
         * participantName are Object. Code shared between record kinds therefore cannot read
         * status as an int for this one.
         */
        public static class MeetingSummaryBillListBean {

            private String guid;
            private String createDate;
            private String userId;
            private Object deptId;
            private String organId;
            private String meetingTopic;
            private String meetingDate;
            private String meetingAddress;
            private String recorder;
            /**
             * participant is a String and participantName is an Object, and each is set
             * separately. Nothing here derives one from the other.
             */
            private String participant;
            /**
             * status may be null or any type. Casting it to Integer and unboxing throws
             * NullPointerException on null and ClassCastException on other types, so test with
             * instanceof or compare with equals.
             */
            private Object status;
            private String scope;
            private Object otherThing;
            private String recorderName;
            private Object deptName;
            private Object participantName;
            private String scopeName;

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setDeptId(Object deptId) {
                this.deptId = deptId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public void setMeetingTopic(String meetingTopic) {
                this.meetingTopic = meetingTopic;
            }

            public void setMeetingDate(String meetingDate) {
                this.meetingDate = meetingDate;
            }

            public void setMeetingAddress(String meetingAddress) {
                this.meetingAddress = meetingAddress;
            }

            public void setRecorder(String recorder) {
                this.recorder = recorder;
            }

            public void setParticipant(String participant) {
                this.participant = participant;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public void setOtherThing(Object otherThing) {
                this.otherThing = otherThing;
            }

            public void setRecorderName(String recorderName) {
                this.recorderName = recorderName;
            }

            public void setDeptName(Object deptName) {
                this.deptName = deptName;
            }

            public void setParticipantName(Object participantName) {
                this.participantName = participantName;
            }

            public void setScopeName(String scopeName) {
                this.scopeName = scopeName;
            }

            public String getGuid() {
                return guid;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getUserId() {
                return userId;
            }

            public Object getDeptId() {
                return deptId;
            }

            public String getOrganId() {
                return organId;
            }

            public String getMeetingTopic() {
                return meetingTopic;
            }

            public String getMeetingDate() {
                return meetingDate;
            }

            public String getMeetingAddress() {
                return meetingAddress;
            }

            public String getRecorder() {
                return recorder;
            }

            public String getParticipant() {
                return participant;
            }

            public Object getStatus() {
                return status;
            }

            public String getScope() {
                return scope;
            }

            public Object getOtherThing() {
                return otherThing;
            }

            public String getRecorderName() {
                return recorderName;
            }

            public Object getDeptName() {
                return deptName;
            }

            public Object getParticipantName() {
                return participantName;
            }

            public String getScopeName() {
                return scopeName;
            }
        }

        /**
         * Holds one examine record: string ids and dates, an int type and an Object status. Only
         * type is guaranteed to be a number.
         */
        public static class ExamineBillListBean {

            private String guid;
            private String createDate;
            private String userId;
            private String organId;
            /**
             * examineDate is a String kept apart from createDate. No order between the two dates
             * is enforced.
             */
            private String examineDate;
            private int type;
            private Object status;
            private String title;
            private String userName;

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public void setExamineDate(String examineDate) {
                this.examineDate = examineDate;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getGuid() {
                return guid;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getUserId() {
                return userId;
            }

            public String getOrganId() {
                return organId;
            }

            public String getExamineDate() {
                return examineDate;
            }

            public int getType() {
                return type;
            }

            public Object getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
