/*
 * Holds an activity's ID and name as strings.
 */
package com.lanvavio.app.mode.entity;

/**
 * 内页活动轮播
 */
public class ActWheelEntity {
    public String getActivityId() {
        return ActivityId;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this
     * unqualified assignment writes the field.
     */
    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    /**
     * ActivityId : 1502
     * ActivityName :  顺利签约可领现金1000元
     */

    private String ActivityId;
    private String ActivityName;
}
