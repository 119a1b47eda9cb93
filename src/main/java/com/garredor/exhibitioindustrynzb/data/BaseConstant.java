/*
 * Holds shared names for the package, the cache and download directories, and the transaction-code
 * properties file.
 */
package com.garredor.exhibitioindustrynzb.data;

import com.garredor.exhibitioindustrynzb.base.BaseApplication;

/**
 * 常用的常量等
 * 
 */
public class BaseConstant {
	/**
	 * Evaluated once when the class loads, so BaseApplication.get() must already return the
	 * application by then.
	 */
	public final static String BASE_PACKAGE_NAME = BaseApplication.get().getPackageName();

	public final static String BASE_IMG_CACHE_DIR = "PAY_IMG";
	public final static String BASE_DOWN_LOAD_DIR = "PAY_APK_DOWN_LOAD";
	public final static String BASE_TRANSCODE_PROPERTIES = "transcode.properties";// 交易码文件名

}
