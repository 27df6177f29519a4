/*
 * Pairs a name and an id with a checked flag that can be changed after construction.
 */
package com.lanvavio.app.mode.bean;

// 状态筛选实体
public class AchieveStatusBean {
    private String AchieveName;

    private String AchieceId;

    /**
     * Starts false, since the constructor sets only the name and the id.
     */
    private boolean isChecked;

    public String getAchieveName() {
        return AchieveName;
    }

    public String getAchieceId() {
        return AchieceId;
    }

    public void setAchieceId(String achieceId) {
        AchieceId = achieceId;
    }

    public void setAchieveName(String achieveName) {
        AchieveName = achieveName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The only constructor, so the class cannot be built without arguments.
     */
    public AchieveStatusBean(String achieveName, String achiece) {
        AchieveName = achieveName;
        AchieceId = achiece;
    }
}
