/*
 * Fixes BaseBeanRequest's Data field to a list of AmountDls and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.AmountDls;

import java.util.List;

public class AmountDlsBean extends BaseBeanRequest<List<AmountDls>> {

}
