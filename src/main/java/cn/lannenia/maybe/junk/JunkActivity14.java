/*
 * Activity with no state or logic that only shows one fixed layout when it is created.
 */
package cn.lannenia.maybe.junk;

import android.app.Activity;
import android.os.Bundle;

import cn.honey.chat.R;

public class JunkActivity14 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Activity throws if the superclass onCreate is not called.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_cn_lannenia_maybe_ctjyqj9_activity_dwkmjo14);
    }
}
