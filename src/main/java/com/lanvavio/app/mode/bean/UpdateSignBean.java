/*
 * Adds a public list, DataLog, of SignInfoEntity items to BaseEntity; it is null until assigned.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.SignInfoEntity;

import java.util.List;

public class UpdateSignBean extends BaseEntity {
	public List<SignInfoEntity> DataLog;
}
