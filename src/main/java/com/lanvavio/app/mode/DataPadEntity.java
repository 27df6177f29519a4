package com.lanvavio.app.mode;

/**
 * 请求服务器返回详情URL地址
 */
public class DataPadEntity extends BaseEntity {
    /**
     * Check for both null and empty before choosing the detail view.
     */
    public String url;//判断是否有url 如果有的话则回详情界面  如果没有则回展示界面
}
