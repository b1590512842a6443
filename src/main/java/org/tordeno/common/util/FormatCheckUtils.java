/*
 * Validates phone numbers and e-mail addresses against fixed regular expressions; null input
 * always fails.
 */
package org.tordeno.common.util;

import java.util.regex.Pattern;

public class FormatCheckUtils {
    /**
     * The second digit must be 3–9, followed by nine more digits: "13812345678" passes,
     * "12812345678" fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean checkPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
