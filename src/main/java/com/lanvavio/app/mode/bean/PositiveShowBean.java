/*
 * Holds four strings in two et/tv pairs. The only constructor supplies all four at once, and the
 * setters replace them one at a time.
 */
package com.lanvavio.app.mode.bean;

public class PositiveShowBean {

    private String et_01;
    private String tv_01;
    private String et_02;
    private String tv_02;

    /**
     * The argument order is et_01, tv_01, et_02, tv_02. Because all four are String, swapping two
     * of them still compiles.
     */
    public PositiveShowBean(String et_01, String tv_01, String et_02, String tv_02) {
        this.et_01 = et_01;
        this.tv_01 = tv_01;
        this.et_02 = et_02;
        this.tv_02 = tv_02;
    }

    public String getEt_01() {
        return et_01;
    }

    public void setEt_01(String et_01) {
        this.et_01 = et_01;
    }

    public String getTv_01() {
        return tv_01;
    }

    public void setTv_01(String tv_01) {
        this.tv_01 = tv_01;
    }

    public String getEt_02() {
        return et_02;
    }

    public void setEt_02(String et_02) {
        this.et_02 = et_02;
    }

    public String getTv_02() {
        return tv_02;
    }

    public void setTv_02(String tv_02) {
        this.tv_02 = tv_02;
    }
}
