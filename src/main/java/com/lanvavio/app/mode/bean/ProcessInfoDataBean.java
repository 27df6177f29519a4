/*
 * Fixes BaseBeanRequest2's type argument to a ProcessInfoData list and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest2;
import com.lanvavio.app.mode.entity.ProcessInfoData;

import java.util.List;

public class ProcessInfoDataBean extends BaseBeanRequest2<List<ProcessInfoData>>{
}
