package com.lanvavio.app.mode;

import java.util.List;

/**
 * 降级原因列表与选项
 */
public class DropResonEntity extends BaseEntity {
  public List<FirstIncomeQuestion1.Question> QA;
}
