/*
 * One question with an ID, a short name, a full name and its answer options.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 问题列表
 */

public class Data extends BaseEntity {
    public String ID;//题目ID
    public String ShortName;//简称
    public String Name;//题目名称
    public List<Answerlist> list;
}
