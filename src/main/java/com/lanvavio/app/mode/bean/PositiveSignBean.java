/*
 * Fixes BaseBeanRequest's type argument to a PositiveSign list and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.PositiveSign;

import java.util.List;

public class PositiveSignBean extends BaseBeanRequest <List<PositiveSign>>{
}
