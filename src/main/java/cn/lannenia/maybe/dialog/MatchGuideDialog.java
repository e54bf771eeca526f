/*
 * DialogFragment that plays a bundled guide video on mute and offers close and start-match
 * buttons. The start button stays disabled until a main-thread Handler enables it two seconds
 * after setup. Playback follows the fragment lifecycle: resumed in onResume, paused in onPause,
 * and stopped in onDestroyView. onDestroyView also drops the listeners, pending handler tasks, the
 * callback and the Butter Knife binding. Callers go through the static show, which sets the
 * StartMatchListener before the fragment is added.
 */
package cn.lannenia.maybe.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.honey.chat.R;
import cn.lannenia.maybe.MainApplication;

import core.module.common.DensityUtils;
import core.module.common.VideoViewHelper;

/**
 * 匹配引导弹窗，循环播放引导视频
 */
public class MatchGuideDialog extends DialogFragment {

    @BindView(R.id.video_view)
    public VideoView videoView;
    @BindView(R.id.tv_start_match)
    public TextView tvStartMatch;

    public Unbinder unbinder;
    public StartMatchListener callback;
    public Handler handler;

    public interface StartMatchListener {
        /**
         * Called once per start tap, just before the dialog dismisses.
         */
        void onStartMatch();
    }

    public static void show(FragmentManager fm, StartMatchListener callback) {
        MatchGuideDialog dialog = new MatchGuideDialog();
        dialog.setCallback(callback);
        // Uses the class name as the fragment tag.
        dialog.show(fm, MatchGuideDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog frame, so no_background_dialog and the layout decide
        // its look.
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_match_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after inflation, so the bound fields stay null until this point.
        unbinder = ButterKnife.bind(this, view);
        // Not cancelable, so back and outside taps do nothing and only the two buttons close the
        // dialog.
        setCancelable(false);
        setupViews();
    }

    public final void setupViews() {
        // Created before setupVideo, because setupVideo posts the enable task to this handler.
        handler = new Handler(Looper.getMainLooper());
        setupVideo();
        // The enable task is delayed two seconds, so this disable always runs first on the main
        // thread.
        tvStartMatch.setEnabled(false);
        // An 8 dp corner radius is converted to pixels for the current screen density.
        VideoViewHelper.setCornerRadius(videoView, DensityUtils.dp2px(MainApplication.getContext(), 8), 0);
    }

    public final void setupVideo() {
        // 开始匹配按钮延迟 2 秒后才可点击
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers the task running after the binding cleared the field.
                // onDestroyView also removes pending tasks.
                if (tvStartMatch != null)
                    tvStartMatch.setEnabled(true);
            }
        }, 2 * 1000);
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from inside the APK.
        Uri uri = Uri.parse("android.resource://" + MainApplication.getContext().getPackageName() + "/raw/" + R.raw.match_guide);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(mp -> {
            // Zero volume on both channels keeps the guide silent.
            mp.setVolume(0f, 0f);
            mp.start();
            mp.setLooping(true);
        });
        // When playback completes, the same URI is set again and started, so the video keeps
        // running.
        videoView.setOnCompletionListener(mp -> {
            videoView.setVideoURI(uri);
            videoView.start();
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog and the
        // completion listener, which would restart playback, is not called.
        videoView.setOnErrorListener((mp, what, extra) -> {
            stopVideo();
            return true;
        });

        // Makes the video a media overlay surface, layered over other surface views but still
        // behind the dialog's own views.
        videoView.setZOrderMediaOverlay(true);
    }

    public final void stopVideo() {
        try {
            // Exceptions are printed and swallowed so teardown in onDestroyView carries on.
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window exists by onResume, so both dimensions are set here to fill the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // Resumes only when the video is not already playing, such as after onPause paused it.
        if (!videoView.isPlaying()) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when VideoView reports that pausing is possible.
        if (videoView.canPause()) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback, then removes listeners so the restart and error handlers cannot run on a
        // destroyed view.
        stopVideo();
        videoView.setOnCompletionListener(null);
        videoView.setOnErrorListener(null);
        videoView.setOnPreparedListener(null);
        // Drops the pending enable task if the fragment is torn down within the first two seconds.
        handler.removeCallbacksAndMessages(null);
        callback = null;
        // unbinder is still null if onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setCallback(StartMatchListener callback) {
        this.callback = callback;
    }

    @OnClick({R.id.iv_close, R.id.tv_start_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_start_match:
                // A null callback still lets the button dismiss the dialog.
                if (callback != null) {
                    callback.onStartMatch();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
