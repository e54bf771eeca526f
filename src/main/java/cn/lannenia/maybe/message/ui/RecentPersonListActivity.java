/*
 * Screen opened through the recent-person route. It hosts a RecentPersonListDelegate, titles the
 * page with the recent person string, and supplies its own statistics payload to the base
 * activity.
 */
package cn.lannenia.maybe.message.ui;

import android.os.Bundle;

import cn.honey.chat.R;
import cn.lannenia.maybe.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.base.fragment.FragmentDelegate;
import app.core.common.stat.StatisticsUtils;
import app.core.main.message.fragment.RecentPersonListDelegate;

import org.json.JSONObject;

@Route(path = "/message/recent_person")
public class RecentPersonListActivity extends BaseFragmentActivity {

    @Override
    public FragmentDelegate createDelegate() {
        return new RecentPersonListDelegate();
    }

    @Override
    public JSONObject getStatisticsJson() {
        // The payload is built from the fixed arguments -2L and 2, and a new JSON object is
        // returned on each call.
        return StatisticsUtils.buildJSONObject(-2L, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.recent_person));
    }
}
