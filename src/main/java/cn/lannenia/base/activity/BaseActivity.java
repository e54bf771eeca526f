package cn.lannenia.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import core.module.common.DensityUtils;

/**
 * The base of the app's screens: mActivity for the screen's own context, and the page's statistics parameters,
 * which a screen overrides to describe itself (null: the page reports none).
 */
public class BaseActivity extends AppCompatActivity {
    public Activity mActivity = this;

    public JSONObject getStatisticsJson() {
        return null;
    }

    /** The screen's own context (the same object as mActivity). */
    public Context mContext = this;

    /** The height of the system status bar in pixels, known from onCreate on. */
    public int statusBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarHeight = DensityUtils.getStatusBarHeight(this);
        super.onCreate(savedInstanceState);
    }

    /** Whether the base pads the content down by the status bar's height (a screen that pads itself says no). */
    public boolean needStatusBarPadding() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (needStatusBarPadding()) {
            findViewById(android.R.id.content).setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /** The screen's own context under the name some screens use (the same object as mContext). */
    public Context context = this;

    /** The log tag of the screen: its class name. */
    public final String TAG = getClass().getSimpleName();

    /** Closes the page. */
    public void closePage() {
        finish();
    }

    /** Whether the page may be closed by a swipe gesture; a page that must not be overrides it. */
    public boolean isSwipeBackEnabled() {
        return true;
    }
}
