/*
 * Connects StrangerChatFragment's annotated fields to views under the given root and routes clicks
 * on the send and video views to onViewClicked through debouncing listeners. The constructor does
 * all lookups at once, and unbind undoes them by nulling the fragment's view fields and removing
 * both listeners. A missing view makes its lookup fail with the field or method description passed
 * to it.
 */
package cn.lannenia.maybe.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.honey.chat.R;
import cn.lannenia.im.utils.emoji.EmoticonPickerView;

public class StrangerChatFragment_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null target marks the binding as already cleared.
     */
    public StrangerChatFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    public View sendClickView;
    public View videoClickView;

    public StrangerChatFragment_ViewBinding(final StrangerChatFragment target, View source) {
        this.target = target;

        target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
        View sendView = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = Utils.castView(sendView, R.id.tv_send, "field 'mTvSend'", TextView.class);
        sendClickView = sendView;
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
        target.mEmotionView = Utils.findRequiredViewAsType(source, R.id.view_emotion, "field 'mEmotionView'", EmoticonPickerView.class);
        View videoView = Utils.findRequiredView(source, R.id.iv_video, "method 'onViewClicked'");
        videoClickView = videoView;
        videoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        StrangerChatFragment target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
