/*
 * Holds the state of one collapsible section header: the title text, two drawable IDs used for the
 * closed and open states, the index reported in toggle callbacks, and the isclose flag that the
 * providers read and flip. The three-argument constructor leaves index 0 and isclose false, so
 * such a header starts open.
 */
package com.lanvavio.app.adapter.multitype;

public class HouseSourceHeader {
	private int res;// 资源图
	private int resPress;// 资源图
	private String intro;// 介绍
	private boolean isclose;
	private int index;

	public HouseSourceHeader(String intro,int res,int resPress,int index,boolean isclose) {
		super();
		this.intro = intro;
		this.res = res;
		this.resPress = resPress;
		this.index = index;
		this.isclose = isclose;
	}

	public HouseSourceHeader(String intro, int res,int resPress) {
		this.intro = intro;
		this.res = res;
		this.resPress = resPress;
	}

	public boolean isclose() {
		return isclose;
	}

	public void setIsclose(boolean isclose) {
		this.isclose = isclose;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public int getResPress() {
		return resPress;
	}

	public void setResPress(int resPress) {
		this.resPress = resPress;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	
}
