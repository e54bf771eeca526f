package core.lib.common;

import java.util.regex.Pattern;

/** Phone number checks. */
public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Whether phone is a mainland mobile number: 11 digits, starting 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
