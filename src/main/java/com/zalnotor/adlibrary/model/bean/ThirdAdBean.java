/*
 * Holds one ad entry's status, start count, type and platform as plain mutable fields, read and
 * written through getters and setters.
 */
package com.zalnotor.adlibrary.model.bean;

public class ThirdAdBean {

	private int    adStatus;
	private int    startCount;
	private String type;
	private String platform;

	public int getAdStatus() {
		return adStatus;
	}

	public String getPlatform() {
		return platform;
	}

	public int getStartCount() {
		return startCount;
	}

	public String getType() {
		return type;
	}

	public void setAdStatus(final int adStatus) {
		this.adStatus = adStatus;
	}

	public void setPlatform(final String platform) {
		this.platform = platform;
	}

	public void setStartCount(final int startCount) {
		this.startCount = startCount;
	}

	public void setType(final String type) {
		this.type = type;
	}

	/**
	 * Type and platform appear in single quotes, while the two ints do not; a null string field
	 * prints as the word null.
	 */
	@Override
	public String toString() {
		return "ThirdAdBean{" +
			"adStatus=" + adStatus +
			", startCount=" + startCount +
			", type='" + type + '\'' +
			", platform='" + platform + '\'' +
			'}';
	}
}
