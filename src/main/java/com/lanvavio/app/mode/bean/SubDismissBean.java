/*
 * Binds the BaseBeanRequest payload type to a list of SubDismiss entries.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SubDismiss;

import java.util.List;

public class SubDismissBean extends BaseBeanRequest<List<SubDismiss>> {
}
