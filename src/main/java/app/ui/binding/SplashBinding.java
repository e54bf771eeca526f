/*
 * Holds typed references to the views of layout_activity_splash. inflate builds the tree and bind
 * resolves the five children by ID; it builds the binding only when all of them exist and
 * otherwise throws NullPointerException naming the missing field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

public final class SplashBinding {
    /**
     * Named root here rather than rootView; it is the same ConstraintLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView ignoreTv;

    @NonNull
    public final ConstraintLayout schemaCs;

    @NonNull
    public final ImageView schemaTextIv;

    @NonNull
    public final TextView schemaTextTv;

    /**
     * A NetImageView resolved like any other child; this class loads nothing into it.
     */
    @NonNull
    public final NetImageView splashIv;

    public SplashBinding(@NonNull ConstraintLayout root, @NonNull TextView ignoreTv,
            @NonNull ConstraintLayout schemaCs, @NonNull ImageView schemaTextIv,
            @NonNull TextView schemaTextTv, @NonNull NetImageView splashIv) {
        this.root = root;
        this.ignoreTv = ignoreTv;
        this.schemaCs = schemaCs;
        this.schemaTextIv = schemaTextIv;
        this.schemaTextTv = schemaTextTv;
        this.splashIv = splashIv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams here and attachment happens below; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so a missing view can be reported by it.
        String missingId;
        // A missing child ends the block at its break. With splash_iv absent, the four earlier
        // lookups succeed and the result is "Missing required view with ID: splashIv".
        missingId: {
            missingId = "ignoreTv";
            TextView ignoreTv = rootView.findViewById(R.id.ignore_tv);
            if (ignoreTv == null) {
                break missingId;
            }

            missingId = "schemaCs";
            ConstraintLayout schemaCs = rootView.findViewById(R.id.schema_cs);
            if (schemaCs == null) {
                break missingId;
            }

            missingId = "schemaTextIv";
            ImageView schemaTextIv = rootView.findViewById(R.id.schema_text_iv);
            if (schemaTextIv == null) {
                break missingId;
            }

            missingId = "schemaTextTv";
            TextView schemaTextTv = rootView.findViewById(R.id.schema_text_tv);
            if (schemaTextTv == null) {
                break missingId;
            }

            missingId = "splashIv";
            NetImageView splashIv = rootView.findViewById(R.id.splash_iv);
            if (splashIv == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException
            // after all lookups have succeeded.
            return new SplashBinding((ConstraintLayout) rootView, ignoreTv, schemaCs, schemaTextIv,
                    schemaTextTv, splashIv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
