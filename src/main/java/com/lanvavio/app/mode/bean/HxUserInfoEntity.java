/*
 * Holds one UserInfoEntity in a static field that every caller in the process shares. Reads return
 * null until setUserEntity runs.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.UserInfoEntity;

public class HxUserInfoEntity {
    private static UserInfoEntity userEntity;

    public static UserInfoEntity getUserEntity() {
        return userEntity;
    }

    public static void setUserEntity(UserInfoEntity userEntity) {
        HxUserInfoEntity.userEntity = userEntity;
    }
}
