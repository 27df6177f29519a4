/*
 * Models a response that extends BaseEntity with one text flag and a list of availability rows.
 * Each row is a set of text fields, reached through plain getters and setters that store or return
 * the value as given.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class FYDTList extends BaseEntity {

	/**
	 * The flag is held as text, and nothing in this class reads or interprets it.
	 */
	public String IsShowRed;

	public List<AvailabilityList> Data;

	/**
	 * This is a non-static inner class, so each row keeps a hidden reference to an enclosing
	 * FYDTList and can only be created through one, as in list.new AvailabilityList().
	 */
	public class AvailabilityList {
		public String Name;
		public String RoomNums;
		public String Area;
		public String Total;
		public String Level;
		public String OrderBy;

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getRoomNums() {
			return RoomNums;
		}

		public void setRoomNums(String roomNums) {
			RoomNums = roomNums;
		}

		public String getArea() {
			return Area;
		}

		public void setArea(String area) {
			Area = area;
		}

		public String getTotal() {
			return Total;
		}

		public void setTotal(String total) {
			Total = total;
		}

		public String getLevel() {
			return Level;
		}

		public void setLevel(String level) {
			Level = level;
		}

		public String getOrderBy() {
			return OrderBy;
		}

		public void setOrderBy(String orderBy) {
			OrderBy = orderBy;
		}
	}
}
