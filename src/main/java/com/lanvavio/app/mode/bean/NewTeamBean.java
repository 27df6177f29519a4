/*
 * Plain holder for an item made of an int resource id, a title, an intro text and an isBeat flag.
 * It is filled through one of two constructors and changed through setters.
 */
package com.lanvavio.app.mode.bean;

public class NewTeamBean {
    private int resId;
    private String titleName;
    private String titleIntro;
    private boolean isBeat;

    /**
     * This form leaves isBeat at its default of false. Use the four-argument form to set it at
     * construction.
     */
    public NewTeamBean(int resId,String titleName,String titleIntro) {
        this.resId = resId;
        this.titleName = titleName;
        this.titleIntro = titleIntro;
    }

    /**
     * Same as the three-argument form, but it also sets isBeat, so both paths give identical
     * resId, titleName and titleIntro.
     */
    public NewTeamBean(int resId, String titleName, String titleIntro, boolean isBeat) {
        this.resId = resId;
        this.titleName = titleName;
        this.titleIntro = titleIntro;
        this.isBeat = isBeat;
    }

    public boolean isBeat() {
        return isBeat;
    }

    public void setBeat(boolean beat) {
        isBeat = beat;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleIntro() {
        return titleIntro;
    }

    public void setTitleIntro(String titleIntro) {
        this.titleIntro = titleIntro;
    }
}
