/*
 * Toggleable list item holding a person's name and job, both set once in the constructor; its
 * group state comes from BaseToggle.
 */
package com.lanvavio.app.adapter.multitype;

/**
 * 开发商团队负责人：姓名、职位
 */
public class ManagerHeader extends BaseToggle {
    private String name;
    private String job;

    public ManagerHeader(String name, String job) {
        this.name = name;
        this.job = job;
    }

    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }
}
