/*
 * Response entity whose Data field holds a list of YQyuanyinListEntity items.
 */
package com.lanvavio.app.fragment;

import com.lanvavio.app.mode.BaseEntity;

import java.util.List;

public class YQyuanyinEntity extends BaseEntity{
	
	public List<YQyuanyinListEntity> Data;

}
