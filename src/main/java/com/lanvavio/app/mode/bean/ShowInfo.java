/*
 * The same left and right text pair as SimpleIntroWord, under its own type.
 */
package com.lanvavio.app.mode.bean;

/**
 * 房源信息的一行：左边标题，右边内容
 */
public class ShowInfo extends SimpleIntroWord {

    public ShowInfo(String leftText, String rightText) {
        super(leftText, rightText);
    }
}
