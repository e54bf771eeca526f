/*
 * Screen opened through the system-notice route. It hosts a fresh SystemMessageDelegate as its
 * content and titles the page with the system notice string after the base onCreate has run.
 */
package cn.lannenia.maybe.message.ui;

import android.os.Bundle;

import cn.honey.chat.R;
import cn.lannenia.maybe.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.base.fragment.FragmentDelegate;
import app.core.main.message.fragment.SystemMessageDelegate;

@Route(path = "/message/system_notice")
public class SystemMessageActivity extends BaseFragmentActivity {

    @Override
    public FragmentDelegate createDelegate() {
        return new SystemMessageDelegate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.system_notice));
    }
}
