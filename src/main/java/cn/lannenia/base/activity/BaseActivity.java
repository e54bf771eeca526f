package cn.lannenia.base.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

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
