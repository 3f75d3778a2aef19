/*
 * Holds message counts by category: a code, a message and a DataBean with twenty int counters, one
 * per category such as repairs, task, notice and meeting. Every counter is a primitive int with a
 * plain getter and setter, so a category that was never set reads as 0. The class computes no
 * total and enforces no range.
 */
package com.pelnono.program.model.response;

public class GetMessageQuantityResponse {

    /**
     * msg returns null when unset, because this class has no empty-string fallback.
     */
    private String msg;
    private int code;
    /**
     * data is null until set, so a getData() call needs a null check before any counter is read.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the twenty counters is independent. A caller wanting a sum adds them itself, so
     * repairs 2 and task 3 give 5 only in the caller's own arithmetic.
     */
    public static class DataBean {

        private int ownersRelation;
        private int release;
        private int lease;
        private int surrender;
        private int otherReport;
        private int manageMonRep;
        private int proRelation;
        private int examine;
        private int purchase;
        private int settled;
        private int complaint;
        private int payFee;
        private int tenantAudit;
        private int emergency;
        private int reception;
        private int meeting;
        private int repairs;
        private int task;
        private int notice;
        private int workReport;

        /**
         * Accessors appear in a different order from the fields, which does not matter because
         * bean properties are matched by name.
         */
        public int getWorkReport() {
            return workReport;
        }

        /**
         * Each setter accepts any int, including negatives, without clamping.
         */
        public void setWorkReport(int workReport) {
            this.workReport = workReport;
        }

        public int getExamine() {
            return examine;
        }

        public void setExamine(int examine) {
            this.examine = examine;
        }

        public int getSettled() {
            return settled;
        }

        public void setSettled(int settled) {
            this.settled = settled;
        }

        public int getRelease() {
            return release;
        }

        public void setRelease(int release) {
            this.release = release;
        }

        public int getOtherReport() {
            return otherReport;
        }

        public void setOtherReport(int otherReport) {
            this.otherReport = otherReport;
        }

        public int getPurchase() {
            return purchase;
        }

        public void setPurchase(int purchase) {
            this.purchase = purchase;
        }

        public int getEmergency() {
            return emergency;
        }

        public void setEmergency(int emergency) {
            this.emergency = emergency;
        }

        public int getTenantAudit() {
            return tenantAudit;
        }

        public void setTenantAudit(int tenantAudit) {
            this.tenantAudit = tenantAudit;
        }

        public int getRepairs() {
            return repairs;
        }

        public void setRepairs(int repairs) {
            this.repairs = repairs;
        }

        public int getTask() {
            return task;
        }

        public void setTask(int task) {
            this.task = task;
        }

        public int getPayFee() {
            return payFee;
        }

        public void setPayFee(int payFee) {
            this.payFee = payFee;
        }

        public int getProRelation() {
            return proRelation;
        }

        public void setProRelation(int proRelation) {
            this.proRelation = proRelation;
        }

        public int getComplaint() {
            return complaint;
        }

        public void setComplaint(int complaint) {
            this.complaint = complaint;
        }

        public int getLease() {
            return lease;
        }

        public void setLease(int lease) {
            this.lease = lease;
        }

        public int getReception() {
            return reception;
        }

        public void setReception(int reception) {
            this.reception = reception;
        }

        public int getManageMonRep() {
            return manageMonRep;
        }

        public void setManageMonRep(int manageMonRep) {
            this.manageMonRep = manageMonRep;
        }

        public int getMeeting() {
            return meeting;
        }

        public void setMeeting(int meeting) {
            this.meeting = meeting;
        }

        public int getOwnersRelation() {
            return ownersRelation;
        }

        public void setOwnersRelation(int ownersRelation) {
            this.ownersRelation = ownersRelation;
        }

        public int getSurrender() {
            return surrender;
        }

        public void setSurrender(int surrender) {
            this.surrender = surrender;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }
    }
}
