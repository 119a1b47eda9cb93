/*
 * Wraps one BDLocation from the Baidu location library and keeps a static slot through which code
 * can share a single wrapper.
 */
package com.garredor.exhibitioindustrynzb.data;

import com.baidu.location.BDLocation;

public class BDLocationEntity {
	private BDLocation bdLocation;
	/**
	 * Null until setBdLocationEntity is called; each call replaces the shared instance.
	 */
	public static BDLocationEntity bdLocationEntity;
	public static BDLocationEntity getBdLocationEntity() {
		return bdLocationEntity;
	}
	public static void setBdLocationEntity(BDLocationEntity bdLocationEntity) {
		BDLocationEntity.bdLocationEntity = bdLocationEntity;
	}
	public BDLocation getBdLocation() {
		return bdLocation;
	}
	public void setBdLocation(BDLocation bdLocation) {
		this.bdLocation = bdLocation;
	}

}
