package com.lanvavio.app.mode;

/**
 * @des：房源地图实体类
 */
public class FYDTInfoItem {

    /**
     * Not Serializable, unlike the classes that extend BaseDataEitity.
     */
    public String BldGUID;//楼幢id
    public String Status;//房状态
    public String ProName;//项目名称
    public String ProjGUID;//项目id
    public String RoomGUID;//房间id
    public String room;//房号
    public String BldName;//楼幢号


}
