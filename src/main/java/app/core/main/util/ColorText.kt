package app.core.main.util

/**
 * The text behind one of the app's numbered text keys (RechargeCouponDialog asks for 71, shown between the coupon's
 * amount and its unit). The texts behind the keys are not in this part of the program, so every key gives "".
 */
fun getColorText(key: Int): CharSequence = ""
