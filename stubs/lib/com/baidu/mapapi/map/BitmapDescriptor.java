// Stand-in for the Baidu map/location SDK: only the members this app calls (no tiles, no network).
package com.baidu.mapapi.map;

/** 标记图标；这里标记画成圆点，图标不用 */
public class BitmapDescriptor {
}
