/*
 * Adds a public Content and Title to BaseEntity, both initialised when an instance is created, so
 * they are non-null until something assigns null.
 */
package com.lanvavio.app.mode.entity;

import com.lanvavio.app.mode.BaseEntity;

/**
 *
 *
 *  {"Result":1,
 *  "Message":"ok",
 *  "Data":{"Content":"1.广东省地处我国岭南地区，毗邻港澳，北回...",
 *  "Title":"广东"}}
 *  背景介绍界面的实体类
 */
public class SJJCGanTanCotentEntity extends BaseEntity {
    public String Content = "";
    public String Title = "";
}
