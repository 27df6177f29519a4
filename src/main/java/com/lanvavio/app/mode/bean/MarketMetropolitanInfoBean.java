/*
 * Adds to BaseEntity one public list of MarketMetropolitanInfoEntity, read and written directly
 * with no accessors.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.entity.MarketMetropolitanInfoEntity;

import java.util.List;

public class MarketMetropolitanInfoBean extends BaseEntity {
    public List<MarketMetropolitanInfoEntity> Data;
}
