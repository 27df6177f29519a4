/*
 * Fixes BaseBeanRequest's type parameter to a list of DlsChange and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.DlsChange;

import java.util.List;

public class DlsChangeBean extends BaseBeanRequest<List<DlsChange>> {
}
