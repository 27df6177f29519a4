/*
 * A response wrapping a list of NotifyEntity messages; the list is null until assigned.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 获取消息列表
 */
public class MessageEntity extends BaseEntity {
	public List<NotifyEntity> Data;
}
