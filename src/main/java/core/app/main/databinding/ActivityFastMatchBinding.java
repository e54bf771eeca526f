/*
 * Gives the fast-match page's views typed fields, each looked up by id only once. A caller gets an
 * instance either from inflate, which builds the layout and passes it on, or from bind on a view
 * tree that already exists. bind looks up each required id in a fixed order and throws on the
 * first one that is absent. Otherwise it casts the root to ConstraintLayout and hands every view
 * to the constructor.
 */
package core.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.honey.chat.R;

/** Binds the fast-match page's layout (activity_fast_match) under the same rules as the other bindings. */
public final class ActivityFastMatchBinding {
    /**
     * The top view of the layout itself, not a child found by id; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout csAvatar;

    @NonNull
    public final TextView tvCancelMatch;

    @NonNull
    public final ImageView ivMinimize;

    @NonNull
    public final TextView tvMatching;

    @NonNull
    public final ImageView ivAppTag;

    @NonNull
    public final TextView tvCostNotice;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final ImageView ivMatchMask;

    public ActivityFastMatchBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout csAvatar,
            @NonNull TextView tvCancelMatch, @NonNull ImageView ivMinimize, @NonNull TextView tvMatching,
            @NonNull ImageView ivAppTag, @NonNull TextView tvCostNotice, @NonNull TextView tvReward,
            @NonNull ImageView ivMatchMask) {
        this.root = root;
        this.csAvatar = csAvatar;
        this.tvCancelMatch = tvCancelMatch;
        this.ivMinimize = ivMinimize;
        this.tvMatching = tvMatching;
        this.ivAppTag = ivAppTag;
        this.tvCostNotice = tvCostNotice;
        this.tvReward = tvReward;
        this.ivMatchMask = ivMatchMask;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFastMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams until a caller adds
        // the root to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFastMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false because a true flag would make inflate return the
        // parent. Attaching by addView afterwards means bind always receives the layout's own
        // root, and parent only supplies the layout params.
        View root = inflater.inflate(R.layout.activity_fast_match, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFastMatchBinding bind(@NonNull View rootView) {
        // Only the first missing view in this order is reported.
        String missingId;
        // Each step sets missingId before its lookup, so a break leaves the block carrying the
        // name of the view that was not found and falls through to the throw. Getting through the
        // whole block returns instead.
        missingId: {
            missingId = "csAvatar";
            ConstraintLayout csAvatar = rootView.findViewById(R.id.cs_avatar);
            if (csAvatar == null) {
                break missingId;
            }

            missingId = "tvCancelMatch";
            TextView tvCancelMatch = rootView.findViewById(R.id.tv_cancel_match);
            if (tvCancelMatch == null) {
                break missingId;
            }

            missingId = "ivMinimize";
            ImageView ivMinimize = rootView.findViewById(R.id.iv_minimize);
            if (ivMinimize == null) {
                break missingId;
            }

            missingId = "tvMatching";
            TextView tvMatching = rootView.findViewById(R.id.tv_matching);
            if (tvMatching == null) {
                break missingId;
            }

            missingId = "ivAppTag";
            ImageView ivAppTag = rootView.findViewById(R.id.iv_app_tag);
            if (ivAppTag == null) {
                break missingId;
            }

            missingId = "tvCostNotice";
            TextView tvCostNotice = rootView.findViewById(R.id.tv_cost_notice);
            if (tvCostNotice == null) {
                break missingId;
            }

            missingId = "tvReward";
            TextView tvReward = rootView.findViewById(R.id.tv_reward);
            if (tvReward == null) {
                break missingId;
            }

            missingId = "ivMatchMask";
            ImageView ivMatchMask = rootView.findViewById(R.id.iv_match_mask);
            if (ivMatchMask == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException, not with the missing-view error.
            return new ActivityFastMatchBinding((ConstraintLayout) rootView, csAvatar, tvCancelMatch, ivMinimize,
                    tvMatching, ivAppTag, tvCostNotice, tvReward, ivMatchMask);
        }
        // Reached only through a break. For example, a layout without tv_reward gives "Missing
        // required view with ID: tvReward", using the field name rather than the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
