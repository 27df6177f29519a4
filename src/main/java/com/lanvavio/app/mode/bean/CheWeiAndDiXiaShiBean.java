/*
 * Adds four public String fields to BaseEntity, read and written directly with no accessors or
 * checks.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;

/**
 * 描述：车位或者地下室列表
 */

public class CheWeiAndDiXiaShiBean  extends BaseEntity {
    public String Name;
    public String ID;
    public String BuildClass;
    public String BuildType;

}
