package core.lib.common;

/** Product switches: whether the app's currency is gold coins (true) or diamonds (false, this build). */
public class SwitchConfig {
    public static boolean useGoldCoin() {
        return false;
    }
}
