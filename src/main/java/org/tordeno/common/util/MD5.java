/*
 * Hashes a byte array with the platform MessageDigest and writes the digest out as hex text.
 */
package org.tordeno.common.util;

import java.security.MessageDigest;

public class MD5 {

    /**
     * @return the 32-character lower-case hex MD5 of buffer, or null on failure
     */
    public static String getMessageDigest(byte[] buffer) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(buffer);
            byte[] digest = md.digest();
            char[] str = new char[digest.length * 2];
            int k = 0;
            for (byte b : digest) {
                // The high nibble comes first. >>> binds tighter than &, and the mask drops the
                // sign bits the byte gained when widened to int, so byte 0xA3 (−93) gives 'a' then
                // '3'.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
