/*
 * Fixes BaseBeanRequest's Data field to a list of AmountKfs and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.AmountKfs;

import java.util.List;

public class AmountKfsBean extends BaseBeanRequest<List<AmountKfs>> {

}
