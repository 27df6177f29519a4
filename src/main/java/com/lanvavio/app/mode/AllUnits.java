/*
 * Wrapper around a list of unit records, kept in one private field and reached through its getter
 * and setter.
 */
package com.lanvavio.app.mode;

import java.util.List;

public class AllUnits {
    private List<UnitInfo> Unit;

    public List<UnitInfo> getUnit() {
        return Unit;
    }

    public void setUnit(List<UnitInfo> unit) {
        Unit = unit;
    }
}
