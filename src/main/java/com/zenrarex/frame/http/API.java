package com.zenrarex.frame.http;

/**
 * 框架层接口基类，应用层 com.lanvavio.app.http.API 在其上定义各接口。
 */
public class API {
}
