/*
 * Version update details: a code, a name, a download address and two flags, all held as strings.
 */
package com.lanvavio.app.mode;

/**
 * 版本更新信息
 */
public class AppVersion extends BaseDataEitity{
    public String versioncode;
    public String versionname;
    public String downloadurl;
    public String isforce;
    public String isNeedUpdate;
}
