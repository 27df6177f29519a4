/*
 * Carries two public lists on top of BaseEntity: SJJCThirdZC rows in Data_zc and
 * SJJCThirdSalseStions rows in Data, each null until assigned.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.SJJCThirdSalseStions;
import com.lanvavio.app.mode.entity.SJJCThirdZC;

import java.util.List;

public class SJJCThirdBean extends BaseEntity {

	public List<SJJCThirdZC> Data_zc;
	public List<SJJCThirdSalseStions> Data;
}
