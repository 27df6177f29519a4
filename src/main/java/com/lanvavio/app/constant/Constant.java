/*
 * App-wide settings: every server endpoint is built once from the app.server system property, and
 * the version label and release flag come from BuildConfig. Two shared maps and a flag carry state
 * between screens.
 */
package com.lanvavio.app.constant;

import com.brarefen.websocket.BuildConfig;
import com.lanvavio.app.mode.FYDTYeTai;

import java.util.HashMap;

/**
 * 全局常量。服务器地址由设置 app.server 指定（默认本机）。
 */
public class Constant {

    /** 服务器地址（协议+主机+端口） */
    public static final String SERVER = System.getProperty("app.server", "http://127.0.0.1:18808");
    /** 业务接口 */
    public static String BASEURL = SERVER + "/service/main.ashx";
    /** 下载地址前缀 */
    public static String WEB_URL_ = SERVER;
    /** 消息推送 socket.io 地址 */
    public static String MESSAGEURL = SERVER + "/socket";
    /** 邀请注册二维码内容前缀 */
    public static String TWODEMENSION = SERVER + "/web/register?uid=";
    /**
     * Version label shown to users: the build's version name with a V in front.
     */
    public static String VER_NAME = "V" + BuildConfig.VERSION_NAME;
    /** 为true时不输出Log */
    public static boolean mode_for_release = !BuildConfig.DEBUG;
    /** 营销经理岗位类型 */
    public static final int JobType18 = 18;

    public static boolean isHaveSelect;
    public static HashMap<String, FYDTYeTai> hashMap1 = new HashMap<String, FYDTYeTai>();
    public static HashMap<String, FYDTYeTai> hashMap2 = new HashMap<String, FYDTYeTai>();
}
