/*
 * Holds the ad configuration data behind plain getters.
 */
package com.zalnotor.adlibrary.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole ad config: the channels and the app version code it is meant for (see AdFilter), and
 * the third-party ad entries. Keys left out of the JSON keep the empty lists and 0.
 */
public class AdTotalBean {

	/**
	 * The getters return these lists themselves, not copies, so a caller's changes alter this
	 * bean.
	 */
	private List<String>      channels = new ArrayList<String>();
	private int               versionCode;
	private List<ThirdAdBean> thirdAd  = new ArrayList<ThirdAdBean>();

	public List<String> getChannels() {
		return channels;
	}

	public List<ThirdAdBean> getThirdAd() {
		return thirdAd;
	}

	public int getVersionCode() {
		return versionCode;
	}
}
