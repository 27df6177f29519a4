/*
 * Carries a list of room records under BaseEntity. Each record describes one room with its
 * building, layout, area, price, total, status and several further text fields, all stored as
 * strings and reached through getters and setters. In the class comment's sample, units are
 * written inside the values themselves, so amounts arrive as display text rather than numbers.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class FYXKRoomInfo extends BaseEntity{

    /**
     * BldName : 31栋
     * Room : 1001
     * HuXing : H9#
     * BldArea : 111.1㎡
     * Price : 120000元/㎡
     * Total : 120000元
     * West : 否
     * Status : 待审批
     * XkReason : 第一次申请
     * SxDate : 03-29 16:00
     */

    public List<RoomInfo> Data;

    /**
     * This is a non-static inner class, so every RoomInfo keeps a hidden reference to an enclosing
     * FYXKRoomInfo and must be built through an instance of it, for example outer.new RoomInfo().
     */
    public class RoomInfo{
        private String BldName;
        private String Room;
        private String HuXing;
        /**
         * Sample values carry their unit inside the string, as in 111.1㎡. Reading a number out of
         * BldArea, Price or Total therefore means stripping the suffix before parsing.
         */
        private String BldArea;
        private String Price;
        private String Total;
        /**
         * West is text, not a boolean. The sample uses a word here, so any check must compare
         * strings.
         */
        private String West;
        private String Status;
        private String XkReason;
        /**
         * ApplyBy, ApproveBy, myproject and project do not appear in the sample record. Like every
         * field here, they start null until set.
         */
        private String ApplyBy;
        private String ApproveBy;
        /**
         * The sample SxDate has month, day and time but no year, so it cannot be turned into a
         * full date on its own.
         */
        private String SxDate;
        private String myproject;
        private String project;

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public String getMyproject() {
            return myproject;
        }

        public void setMyproject(String myproject) {
            this.myproject = myproject;
        }

        public String getBldName() {
            return BldName;
        }

        public void setBldName(String BldName) {
            this.BldName = BldName;
        }

        public String getRoom() {
            return Room;
        }

        public void setRoom(String Room) {
            this.Room = Room;
        }

        public String getHuXing() {
            return HuXing;
        }

        public void setHuXing(String HuXing) {
            this.HuXing = HuXing;
        }

        public String getBldArea() {
            return BldArea;
        }

        public void setBldArea(String BldArea) {
            this.BldArea = BldArea;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getTotal() {
            return Total;
        }

        public void setTotal(String Total) {
            this.Total = Total;
        }

        public String getWest() {
            return West;
        }

        public void setWest(String West) {
            this.West = West;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getXkReason() {
            return XkReason;
        }

        public void setXkReason(String XkReason) {
            this.XkReason = XkReason;
        }

        public String getApplyBy() {
            return ApplyBy;
        }

        public void setApplyBy(String ApplyBy) {
            this.ApplyBy = ApplyBy;
        }

        public String getApproveBy() {
            return ApproveBy;
        }

        public void setApproveBy(String ApproveBy) {
            this.ApproveBy = ApproveBy;
        }

        public String getSxDate() {
            return SxDate;
        }

        public void setSxDate(String SxDate) {
            this.SxDate = SxDate;
        }
    }

}
