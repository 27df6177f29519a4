/*
 * Keeps one project id in a static field shared across the process. getProjectId maps a null id to
 * an empty string.
 */
package com.lanvavio.app.mode.bean;

public class PostHelper {
    /**
     * This field is public, so direct reads bypass the null-to-empty mapping in getProjectId.
     */
    public static String projectId;

    public static String getProjectId() {
        return projectId == null?"":projectId;
    }

    public static void setProjectId(String projectId) {
        PostHelper.projectId = projectId;
    }
}
