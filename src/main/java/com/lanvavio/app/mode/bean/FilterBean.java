/*
 * Fixes BaseBeanRequest's type parameter to a list of ProcessFilterBean, a class from this same
 * package.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;

import java.util.List;

public class FilterBean extends BaseBeanRequest<List<ProcessFilterBean>> {
}
