package core.lib.app.login;

import android.app.Activity;

import app.router.ArouterNavigator;
import core.module.app.account.FeatureFlags;

/** Steps of the login flow. */
public class LoginHelper {
    /** After a phone is bound: a fresh login has no page behind, so it goes on to the main screen. */
    public static void onPhoneBound(Activity activity) {
        if (FeatureFlags.isFreshLogin()) {
            ArouterNavigator.navigate("/main/main", null);
        }
    }
}
