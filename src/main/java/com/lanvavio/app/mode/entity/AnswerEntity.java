/*
 * Holds a single reply description string, null until setAnswerdesc is called.
 */
package com.lanvavio.app.mode.entity;

/**
 * 帖子回复
 */
public class AnswerEntity {
    public String getAnswerdesc() {
        return Answerdesc;
    }

    public void setAnswerdesc(String answerdesc) {
        Answerdesc = answerdesc;
    }

    private String Answerdesc;
}
