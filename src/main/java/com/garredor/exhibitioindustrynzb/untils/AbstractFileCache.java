/*
 * Base for file caches that map a URL to a path inside a subclass-chosen directory; the directory
 * is created on construction and deleted by clear().
 */
package com.garredor.exhibitioindustrynzb.untils;

import java.io.File;

public abstract class AbstractFileCache {
    private String dirString;

    public AbstractFileCache() {
        // Runs the subclass override from the constructor, before the subclass's own fields are
        // initialised.
        dirString = getCacheDir();
        FileHelper.createDirectory(dirString);
    }

    public File getFile(String url) {
        return new File(getSavePath(url));
    }
    /**
     * 清空所有文件夹下的文件
     */
    public void clear() {
        FileHelper.deleteDirectory(dirString);
    }

    // ////////////////////具体实现的方法//////
    /**
     * 具体实现 放在哪个文件夹下缓存
     */
    public abstract String getCacheDir();

    /**
     * 根据url用具体规则生成路径
     */
    public abstract String getSavePath(String url);
}
