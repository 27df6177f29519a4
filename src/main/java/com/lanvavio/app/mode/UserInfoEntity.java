package com.lanvavio.app.mode;

public class UserInfoEntity extends BaseDataEitity {

    //Name 名字 gender 性别 JobName 岗位名称 ProName 项目名称 TDName 团队名称
    //Mobile 手机
    public String Name;
    public String Gender;
    public String JobName;
    public String ProName;
    public String TDName;
    public String Mobile;
    public String UnitName;
    /**
     * userid is lower-case, unlike the capitalized fields above it.
     */
    public String userid;


}
