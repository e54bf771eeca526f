/*
 * Screen opened through the interactive-list route. It shows a fresh InteractiveListDelegate as
 * its content and, once the base activity has been created, sets the page title from the
 * interactive notice string resource.
 */
package cn.lannenia.maybe.message.ui;

import android.os.Bundle;

import cn.honey.chat.R;
import cn.lannenia.maybe.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.base.fragment.FragmentDelegate;
import app.core.main.message.fragment.InteractiveListDelegate;

@Route(path = "/message/interactive/list")
public class InteractiveListActivity extends BaseFragmentActivity {

    @Override
    public FragmentDelegate createDelegate() {
        return new InteractiveListDelegate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.interactive_notice));
    }
}
