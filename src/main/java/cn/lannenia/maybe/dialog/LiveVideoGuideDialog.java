package cn.lannenia.maybe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import cn.honey.chat.R;
import core.module.common.toast.ToastUtils;

/**
 * Tells the user to record a video moment of their own before asking to meet a video danmaku's sender. Close and
 * record are wired by LiveVideoGuideDialog_ViewBinding; record closes the dialog and says where to record, since the
 * recorder is not part of this app's build.
 */
public class LiveVideoGuideDialog extends Dialog {
    public LiveVideoGuideDialog(Context context) {
        super(context, R.style.no_background_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_video_guide);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_record) {
            ToastUtils.show(getContext(), "请在“我的-视频动态”中录制你的视频");
        }
        dismiss();
    }
}
