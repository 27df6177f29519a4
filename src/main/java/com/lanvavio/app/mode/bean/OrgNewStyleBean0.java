/*
 * Fixes BaseBeanRequest's type argument to a list of the mode package's OrgNewStyleBean and adds
 * no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.OrgNewStyleBean;
import com.lanvavio.app.mode.base.BaseBeanRequest;

import java.util.List;

public class OrgNewStyleBean0 extends BaseBeanRequest<List<OrgNewStyleBean>> {
}
