/*
 * Groups two public lists on BaseEntity: ZhuZhaiBean items in Data1 and CheWeiAndDiXiaShiBean
 * items in Data2.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;

import java.util.List;

public class YeTaiBean extends BaseEntity {

	public List<ZhuZhaiBean> Data1;
	public List<CheWeiAndDiXiaShiBean> Data2;

}
