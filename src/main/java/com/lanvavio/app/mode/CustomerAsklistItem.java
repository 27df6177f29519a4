/*
 * Customer option offered when creating a consultation. It holds name, mobile, referrer, times,
 * step and attribution type as strings.
 */
package com.lanvavio.app.mode;

/**
 * 新增咨询的时候选择的客户item
 */

public class CustomerAsklistItem extends BaseDataEitity {
    public String  name;
    public String  mobile;
    public String  tjName;//推荐人
    public String  CreateTime;
    public String  PICID;
    public String  gender;
    public String  cdt;//认证或则咨询时间
    public String  step;//档位
    public String  sfyq;
    public String  PICOID;
    public String  sfdate;//未收取的带看时间
    public String  AccessType;//归属类型  认证1、报备2、转介绍3
}
