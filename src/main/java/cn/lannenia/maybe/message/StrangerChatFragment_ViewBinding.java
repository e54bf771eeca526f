package cn.lannenia.maybe.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import cn.honey.chat.R;
import cn.lannenia.im.utils.emoji.EmoticonPickerView;

public class StrangerChatFragment_ViewBinding implements Unbinder {

    public StrangerChatFragment target;

    public View sendClickView;
    public View videoClickView;

    /**
     * Binds the views and sends clicks on both the send and video views to onViewClicked, which
     * switches on the view id.
     */
    public StrangerChatFragment_ViewBinding(final StrangerChatFragment target, View source) {
        this.target = target;

        target.mEtMessage = c_2.b(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
        View sendView = c_2.a(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = c_2.a(sendView, R.id.tv_send, "field 'mTvSend'", TextView.class);
        sendClickView = sendView;
        sendView.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mViewEmpty = c_2.a(source, R.id.view_empty, "field 'mViewEmpty'");
        target.mEmotionView = c_2.b(source, R.id.view_emotion, "field 'mEmotionView'", EmoticonPickerView.class);
        View videoView = c_2.a(source, R.id.iv_video, "method 'onViewClicked'");
        videoClickView = videoView;
        videoView.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void a() {
        StrangerChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields and click listeners are cleared so neither the fragment nor the views keep
        // references to each other after unbinding.
        target.mEtMessage = null;
        target.mTvSend = null;
        target.mViewEmpty = null;
        target.mEmotionView = null;

        sendClickView.setOnClickListener(null);
        sendClickView = null;
        videoClickView.setOnClickListener(null);
        videoClickView = null;
    }
}
