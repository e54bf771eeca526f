/*
 * A plain Activity that only sets one fixed layout resource when created; it keeps no state and
 * handles no input.
 */
package cn.lannenia.maybe.lhcxsy24;

import android.app.Activity;
import android.os.Bundle;

import cn.honey.chat.R;

public class Plgsdc2Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.junk_cn_lannenia_maybe_lhcxsy24_activity_plgsdc2);
    }
}
