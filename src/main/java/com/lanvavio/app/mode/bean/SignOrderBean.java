/*
 * Binds the BaseBeanRequest payload type to a list of SignOrderEntity items.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SignOrderEntity;

import java.util.List;

public class SignOrderBean extends BaseBeanRequest<List<SignOrderEntity>> {
}
