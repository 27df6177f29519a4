/*
 * Binds the BaseBeanRequest payload type to a list of SimpleSelector items.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.SimpleSelector;

import java.util.List;

public class SimpleSelectorBean extends BaseBeanRequest<List<SimpleSelector>> {
}
