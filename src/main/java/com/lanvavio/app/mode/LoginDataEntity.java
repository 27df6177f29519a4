/*
 * A generic login response. The data field has a caller-chosen type T, while IsLock, WrongTimes
 * and dayover are kept as text.
 */
package com.lanvavio.app.mode;

public class LoginDataEntity<T> extends BaseEntity{
	public T data;
	public String IsLock;
	public String WrongTimes;
	public String dayover;
}
