/*
 * Fixes BaseBeanRequest's type argument to an SJJCFirst list and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SJJCFirst;

import java.util.List;

public class SJJCFirstBean extends BaseBeanRequest<List<SJJCFirst>> {
}
