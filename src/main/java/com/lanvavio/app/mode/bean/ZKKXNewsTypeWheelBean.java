/*
 * Binds the BaseBeanRequest payload type to a list of ZKKXNewsTypeWheel entries.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.ZKKXNewsTypeWheel;

import java.util.List;

public class ZKKXNewsTypeWheelBean extends BaseBeanRequest<List<ZKKXNewsTypeWheel>> {
}
