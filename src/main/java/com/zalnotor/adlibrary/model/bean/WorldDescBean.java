/*
 * Holds a description as two strings, en and tw, with getters, setters and a toString that lists
 * both values quoted.
 */
package com.zalnotor.adlibrary.model.bean;

public class WorldDescBean {
	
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
		return "WorldDescBean{" +
			"en='" + en + '\'' +
			", tw='" + tw + '\'' +
			'}';
	}
	
}
