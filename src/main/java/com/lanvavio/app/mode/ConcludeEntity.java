/*
 * Result payload with all questions and answers, an area code and a list of coordinate entries.
 */
package com.lanvavio.app.mode;

import java.util.List;

/**
 * 推荐人客户的结论
 */
public class ConcludeEntity extends BaseEntity {

    public List<FirstIncomeQuestion1.Question> AllQA;
    public String adcd;//无经纬度的数据返回区域代码（数据校验用）
    public List<Jwd> Jwd;

/**
 * Each entry holds a longitude/latitude pair plus a second pair in the coordinate system noted on
 * the fields, all as strings.
 */
public static class Jwd{
     public String longitude ;//经度
     public String latitude ;//纬度
     public String hlongitude;//火星坐标经度  高德离线地图用
     public String hlatitude;//火星坐标维度  高德离线地图用
}

}
