package com.zenrarex.frame.mode;

import java.io.Serializable;

/**
 * 接口返回的基类：ret 为 "1"/"0" 表示成功，msg 为提示信息，error 为错误信息。
 */
public class BaseEntity implements Serializable {
    public String ret;
    public String msg;
    public String error;
}
