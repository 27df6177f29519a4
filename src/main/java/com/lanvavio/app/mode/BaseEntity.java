/*
 * App-level base entity that extends the framework base class with the string flag IsChangeJob.
 */
package com.lanvavio.app.mode;

public class BaseEntity extends com.zenrarex.frame.mode.BaseEntity {
    public String IsChangeJob;//是否需要切换岗位，0否，1是


}
