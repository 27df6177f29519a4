/*
 * Generic response wrapper whose Data field takes the caller's type, alongside QRCode and url
 * strings.
 */
package com.lanvavio.app.mode;

/**
 * 公共网络请求解析实体类
 */
public class BaseNetDataEntity<T> extends BaseEntity {
    public T Data;
    public String QRCode;
    public String url;
}
