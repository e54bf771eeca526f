package cn.lannenia.maybe.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.base.binding.TitleBarBinding;
import app.core.base.fragment.FragmentDelegate;
import app.core.base.ui.Trackable;
import cn.honey.chat.R;
import cn.lannenia.base.activity.BaseActivity;

/**
 * A page made of a title bar and one hosted content part: the page that createFragment() gives (a Fragment), or
 * else the one createDelegate() gives, fills the content area below the title, which setPageTitle sets. The back
 * button finishes the page.
 */
public class BaseFragmentActivity extends BaseActivity {
    private TitleBarBinding titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        titleBar = TitleBarBinding.bind(findViewById(R.id.title_bar));
        titleBar.btnBack.setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            Trackable page = createFragment();
            if (page == null) {
                page = createDelegate();
            }
            if (page != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, (Fragment) page).commitNow();
            }
        }
    }

    /** The page to host; a page that fills its content another way gives none. */
    protected Trackable createFragment() {
        return null;
    }

    /** The page's whole content, for a page that gives no createFragment(); none by default. */
    public FragmentDelegate createDelegate() {
        return null;
    }

    public void setPageTitle(String title) {
        titleBar.tvTitle.setText(title);
    }
}
