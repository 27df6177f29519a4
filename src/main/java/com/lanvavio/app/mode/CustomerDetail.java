/*
 * Qualification detail for a viewed customer: state codes, referrer, adviser, dates and display
 * flags, all as strings.
 */
package com.lanvavio.app.mode;

/**
 * 识别资格页面（带看详情）
 */
public class CustomerDetail extends BaseDataEitity {
    public String IsAnJie;
    public String status;
    public String tjuser;
    public String PICOID;//请确定该临时客户已不在其他项目生效（0临时客户已生效,1临时客户未生效，无客户名字2门店客户）
    public String btnstate;//0无状态显示，1报备，2转介绍，3识别
    public String saleid;
    public String saler;
    public String state;
    public String name;
    public String tjdt;
    public String mobile;
    public String firdt;
    /**
     * This single declaration creates three string fields. The trailing comment describes
     * IsShowMobile only.
     */
    public String IsShowMobile,ModifeShowMobile,QRStatus;//是否显示手机号码 值为1显示
    public String IsShowQrcode;//是否显示二维码，值为1显示
}
