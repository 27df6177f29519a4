/*
 * Image entry holding a file path and an ID.
 */
package com.lanvavio.app.mode;

/**
 * 展示资料图片URL
 */
public class DataImginfo extends BaseDataEitity {
    public String FilePath;
    public String ID;
}
