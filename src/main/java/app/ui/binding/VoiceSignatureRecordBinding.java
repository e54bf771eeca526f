/*
 * Collects the views of layout_voice_signature_record into typed final fields, including a nested
 * TitleBarBinding for an included title bar. inflate creates the tree and passes its root to bind.
 * bind looks up each child by ID in a fixed order and wraps the include with TitleBarBinding.bind.
 * It either constructs the binding or throws NullPointerException naming the first view it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.honey.chat.R;
import cn.lannenia.common.view.LoadingView;
import app.core.base.binding.TitleBarBinding;

public final class VoiceSignatureRecordBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * one call shows or hides that whole set instead of each view separately.
     */
    @NonNull
    public final Group groupRetryAndSave;

    /**
     * Unlike the other fields this is a binding, not a view; bind builds it from the view found
     * under include_title_bar, and its own views are reached through it.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivRetry;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Typed as Chronometer, a TextView subclass that shows elapsed time once started; this binding
     * neither sets its base nor starts it.
     */
    @NonNull
    public final Chronometer tvDuration;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvSceneChange;

    @NonNull
    public final TextView tvSceneDesc;

    @NonNull
    public final TextView tvSceneTitle;

    @NonNull
    public final TextView tvStatus;

    /**
     * Stores the arguments without checks. Three ImageViews and then six TextViews sit in a row of
     * matching types, so an argument swapped here or in the call in bind compiles but wires the
     * wrong view.
     */
    public VoiceSignatureRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupRetryAndSave, @NonNull TitleBarBinding titleBar,
            @NonNull ImageView ivAction, @NonNull ImageView ivRetry, @NonNull ImageView ivSave,
            @NonNull LoadingView loadingView, @NonNull Chronometer tvDuration,
            @NonNull TextView tvRetry, @NonNull TextView tvSave, @NonNull TextView tvSceneChange,
            @NonNull TextView tvSceneDesc, @NonNull TextView tvSceneTitle, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.groupRetryAndSave = groupRetryAndSave;
        this.titleBar = titleBar;
        this.ivAction = ivAction;
        this.ivRetry = ivRetry;
        this.ivSave = ivSave;
        this.loadingView = loadingView;
        this.tvDuration = tvDuration;
        this.tvRetry = tvRetry;
        this.tvSave = tvSave;
        this.tvSceneChange = tvSceneChange;
        this.tvSceneDesc = tvSceneDesc;
        this.tvSceneTitle = tvSceneTitle;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceSignatureRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceSignatureRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only LayoutParams; attachment is a separate addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_voice_signature_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceSignatureRecordBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so a missing view can be reported by it.
        String missingId;
        // The lookups run in declaration order and the first null leaves the block, so the message
        // names only that one view.
        missingId: {
            missingId = "groupRetryAndSave";
            Group groupRetryAndSave = rootView.findViewById(R.id.group_retry_and_save);
            if (groupRetryAndSave == null) {
                break missingId;
            }

            // The recorded name is includeTitleBar, not the field name titleBar, so a missing
            // include reports "Missing required view with ID: includeTitleBar".
            missingId = "includeTitleBar";
            View includeTitleBar = rootView.findViewById(R.id.include_title_bar);
            if (includeTitleBar == null) {
                break missingId;
            }
            // Reached only with a non-null include view; anything TitleBarBinding.bind throws
            // propagates directly and is not reported through missingId.
            TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

            missingId = "ivAction";
            ImageView ivAction = rootView.findViewById(R.id.iv_action);
            if (ivAction == null) {
                break missingId;
            }

            missingId = "ivRetry";
            ImageView ivRetry = rootView.findViewById(R.id.iv_retry);
            if (ivRetry == null) {
                break missingId;
            }

            missingId = "ivSave";
            ImageView ivSave = rootView.findViewById(R.id.iv_save);
            if (ivSave == null) {
                break missingId;
            }

            missingId = "loadingView";
            LoadingView loadingView = rootView.findViewById(R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            missingId = "tvDuration";
            Chronometer tvDuration = rootView.findViewById(R.id.tv_duration);
            if (tvDuration == null) {
                break missingId;
            }

            missingId = "tvRetry";
            TextView tvRetry = rootView.findViewById(R.id.tv_retry);
            if (tvRetry == null) {
                break missingId;
            }

            missingId = "tvSave";
            TextView tvSave = rootView.findViewById(R.id.tv_save);
            if (tvSave == null) {
                break missingId;
            }

            missingId = "tvSceneChange";
            TextView tvSceneChange = rootView.findViewById(R.id.tv_scene_change);
            if (tvSceneChange == null) {
                break missingId;
            }

            missingId = "tvSceneDesc";
            TextView tvSceneDesc = rootView.findViewById(R.id.tv_scene_desc);
            if (tvSceneDesc == null) {
                break missingId;
            }

            missingId = "tvSceneTitle";
            TextView tvSceneTitle = rootView.findViewById(R.id.tv_scene_title);
            if (tvSceneTitle == null) {
                break missingId;
            }

            missingId = "tvStatus";
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded and the title bar was bound; the cast still
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            return new VoiceSignatureRecordBinding((ConstraintLayout) rootView, groupRetryAndSave,
                    titleBar, ivAction, ivRetry, ivSave, loadingView, tvDuration, tvRetry, tvSave,
                    tvSceneChange, tvSceneDesc, tvSceneTitle, tvStatus);
        }
        // Reached only by a break, with missingId naming the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
