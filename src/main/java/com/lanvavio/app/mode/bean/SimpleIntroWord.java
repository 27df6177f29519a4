/*
 * Pair of a left-hand title and right-hand content text. Both are set once in the constructor and
 * cannot be changed later.
 */
package com.lanvavio.app.mode.bean;

/**
 * 左边标题，右边内容
 */
public class SimpleIntroWord {
    private String leftText;
    private String rightText;

    public SimpleIntroWord(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
