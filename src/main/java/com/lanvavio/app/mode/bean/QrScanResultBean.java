/*
 * Fixes BaseBeanRequest's type argument to a QrScanResultEntity list. It adds its own Type string,
 * which is null until setType runs.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.QrScanResultEntity;

import java.util.List;

public class QrScanResultBean extends BaseBeanRequest<List<QrScanResultEntity>> {
    private String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
