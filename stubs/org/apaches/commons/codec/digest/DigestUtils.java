// Stand-in for the repackaged commons-codec DigestUtils; hands on to the served commons-codec.
package org.apaches.commons.codec.digest;

public class DigestUtils {

    /** Lower-case hex MD5 of the UTF-8 bytes of data. */
    public static String md5Hex(String data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}
