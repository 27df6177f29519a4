/*
 * Fixes BaseBeanRequest's type argument to a NewTodoData list and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.NewTodoData;

import java.util.List;

public class NewTodoBean  extends BaseBeanRequest<List<NewTodoData>>{
}
