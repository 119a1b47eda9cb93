/*
 * Holds the fixed relative database directory and file name constants.
 */
package com.garredor.exhibitioindustrynzb.data;

/**
 * App 配置信息
 * 
 */
public class AppConfig {

	public final static String DB_PATH = "tuozhanbao/db";// 数据库文件路径
	public final static String DB_NAME = "tuozhanbao.db";
	
}
