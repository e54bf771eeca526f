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
}
