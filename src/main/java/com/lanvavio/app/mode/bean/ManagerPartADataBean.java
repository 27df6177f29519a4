/*
 * Fixes BaseBeanRequest3's type argument to a list of ManagerPartAData and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest3;
import com.lanvavio.app.mode.entity.ManagerPartAData;

import java.util.List;

public class ManagerPartADataBean extends BaseBeanRequest3<List<ManagerPartAData>> {
}
