/*
 * Holds one count as a string, so callers must parse it before using it as a number.
 */
package com.lanvavio.app.mode;

/**
 * 认购待签约合同数量
 */

public class AssignNum {
    public String cnt;
}
