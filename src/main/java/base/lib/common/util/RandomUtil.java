package base.lib.common.util;

import java.util.Random;

/** Random numbers for picking tips. */
public class RandomUtil {
    private static final Random RANDOM = new Random();

    /** A number from 0 up to bound, exclusive. */
    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
