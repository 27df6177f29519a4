/*
 * An empty subclass of BaseNetDataEntity; it adds no fields or methods.
 */
package com.lanvavio.app.mode;

public class NoticeMainListItem extends BaseNetDataEntity{

}
