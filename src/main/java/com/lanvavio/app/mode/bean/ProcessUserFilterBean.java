/*
 * Adds to BaseEntity a single public showall string, which is null until assigned.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.BaseEntity;

public class ProcessUserFilterBean extends BaseEntity {
    public String showall;
}
