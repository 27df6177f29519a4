package com.lanvavio.app.mode;

/**
 * 客户转介绍信息
 */
public class CoustomerInfoListItem extends BaseDataEitity {
    /**
     * All status flags here, such as IsShowDC and ShowStatus, are strings, so compare them against
     * "0", "1" or "2" as text.
     */
    public String IsShowDC;//是否显示到访确认按钮，1 表示显示，其实为0
    public String ReferName;//接待来源
    public String TradeGUID;//接待人交易Id
    public String ID;//交易ID
    public String visitcnt;//到访次数-通过这个字段这是ID颜色和圈圈里的横线
    public String FirstDt;//认证时间
    public String OrderName;//客户名称
    public String step;//客户等级
    public String AccessType;//归属类型
    public String ReferTime;//接待时间
    public String PICOID;//临时客户ID  通过这个参数判断是否认证资格
    public String ShowStatus;//是否显示认证按钮ShowStatus= 1显示出来不可用  等于2显示不了 0 显示可以用
    public String SaleStates;//是否 认证 状态其实为0，
    public String gender;//转介绍客户性别
    public String lastFDt;//到访时间
}
