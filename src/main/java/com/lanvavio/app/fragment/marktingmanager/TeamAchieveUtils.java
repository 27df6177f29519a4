/*
 * Holds one static helper, jumpFragment, whose empty body does nothing.
 */
package com.lanvavio.app.fragment.marktingmanager;

public class TeamAchieveUtils {
    /**
     * 跳转到不同的列表界面  没有处理
     */
    public static void jumpFragment(String color,String msg_text){
    }
}
