/*
 * Generic response wrapper like BaseNetDataEntity, but with a lowercase data field and no extra
 * strings.
 */
package com.lanvavio.app.mode;

/**
 * 主要是Q007接口返回网络访问实体类使用
 */
public class BaseNetDataEntity2<T>  extends BaseEntity{
    public T data;
}
