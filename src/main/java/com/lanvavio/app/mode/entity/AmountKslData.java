/*
 * Holds a job name and a Usersum string; Usersum is kept as raw text, so a fraction-like value
 * such as the sample's must be split by whoever reads it.
 */
package com.lanvavio.app.mode.entity;

public class AmountKslData {

    /**
     * JobName : 经纪人
     * Usersum : 1/9
     */

    private String JobName;
    private String Usersum;

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public String getUsersum() {
        return Usersum;
    }

    public void setUsersum(String Usersum) {
        this.Usersum = Usersum;
    }
}
