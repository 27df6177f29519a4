/*
 * Response entity that adds a single url field to BaseEntity, exposed by getUrl.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;

/**
 * 返回H5页面地址
 */
public class OnthewayMoneyEntity extends BaseEntity {

    public String url;

    public String getUrl() {
        return url;
    }
}
