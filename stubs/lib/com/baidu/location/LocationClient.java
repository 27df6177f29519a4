// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
package com.baidu.location;

/** 应用只声明了这个类型的字段，未定位 */
public class LocationClient {
}
