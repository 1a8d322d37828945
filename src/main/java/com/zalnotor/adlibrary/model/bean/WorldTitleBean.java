/*
 * Holds a title as two strings, en and tw, set and read through plain accessors and printed quoted
 * by toString.
 */
package com.zalnotor.adlibrary.model.bean;

public class WorldTitleBean {
	
	private String en;
	private String tw;
	
	public String getEn() {
		return en;
	}
	
	public String getTw() {
		return tw;
	}
	
	public void setEn(final String en) {
		this.en = en;
	}
	
	public void setTw(final String tw) {
		this.tw = tw;
	}
	
	@Override
	public String toString() {
		return "WorldTitleBean{" +
			"en='" + en + '\'' +
			", tw='" + tw + '\'' +
			'}';
	}
}
