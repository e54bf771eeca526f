package cn.lannenia.maybe.main;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.honey.chat.R;
import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.maybe.match.MatchFragment;
import core.module.app.account.FeatureFlags;

/** The launcher: refreshes the signed-in user's session and hosts the match screen. */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity {
    public MatchFragment matchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FeatureFlags.refresh(null);
        matchFragment = (MatchFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (matchFragment == null) {
            matchFragment = new MatchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, matchFragment).commitNow();
        }
    }

    /** A friend's call came in on the match screen: bring that screen to the front. */
    public void onFriendCall() {
        getSupportFragmentManager().beginTransaction().show(matchFragment).commitAllowingStateLoss();
    }
}
