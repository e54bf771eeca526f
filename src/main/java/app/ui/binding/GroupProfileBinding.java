/*
 * Wraps the views of the fragment_group_profile layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind resolves each child by resource ID in a fixed order and
 * stops at the first one that is absent. A complete set reaches the constructor, which only stores
 * the references; an incomplete set becomes a NullPointerException naming the missing field.
 * Nothing changes after construction, so a binding stays tied to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.maybe.view.EmptyView;
import cn.lannenia.maybe.view.TypeFontTextView;

/**
 * Every field is public and final and is assigned once in the constructor, so a caller that
 * inflates the layout again needs a new binding rather than updating this one.
 */
public final class GroupProfileBinding {
    /**
     * Typed as ConstraintLayout because bind casts the view it receives to that class; getRoot
     * returns this same reference.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The cs-prefixed fields down to csReputation are containers found under the root; all of them
     * are ConstraintLayouts except csGroupSetting.
     */
    @NonNull
    public final ConstraintLayout csExtraInfo;

    @NonNull
    public final ConstraintLayout csGroupBaseInfo;

    @NonNull
    public final ConstraintLayout csGroupMember;

    /**
     * Held as a LinearLayoutCompat, so code that handles it like its cs-prefixed neighbours must
     * not cast it to ConstraintLayout.
     */
    @NonNull
    public final LinearLayoutCompat csGroupSetting;

    @NonNull
    public final ConstraintLayout csGroupVoiceRoom;

    @NonNull
    public final ConstraintLayout csGroupWealth;

    @NonNull
    public final ConstraintLayout csReputation;

    /**
     * Typed as EmptyView, so bind fails with ClassCastException, not the null check, if the
     * error_view ID sits on a view of another class in the layout.
     */
    @NonNull
    public final EmptyView errorView;

    @NonNull
    public final NetImageView ivGroupAvatar;

    @NonNull
    public final ImageView ivGroupWealth;

    /**
     * ivGroupWealthTitle and ivReputationTitle are AppCompatTextViews, so they take text calls;
     * the prefix follows the layout ID, not the view type.
     */
    @NonNull
    public final AppCompatTextView ivGroupWealthTitle;

    @NonNull
    public final ImageView ivReputation;

    @NonNull
    public final AppCompatTextView ivReputationTitle;

    @NonNull
    public final LinearLayoutCompat llGroupMuteMessage;

    @NonNull
    public final LinearLayout llGroupTags;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ProgressBar progressbarReputation;

    @NonNull
    public final PullRefreshLayout pullRefresh;

    /**
     * This class sets neither an adapter nor anything else on rvGroupMember or rvGroupVoiceRoom;
     * any adapter must be attached by the caller.
     */
    @NonNull
    public final RecyclerView rvGroupMember;

    @NonNull
    public final RecyclerView rvGroupVoiceRoom;

    /**
     * The platform android.widget.Switch. This binding attaches no listener, so handling of the
     * checked state lies with the caller.
     */
    @NonNull
    public final Switch switcherMuteMessage;

    @NonNull
    public final TextView tvBottomAction;

    /**
     * tvGroupCurrentLevel, tvGroupNextLevel, tvGroupWealthValue and tvReputationValue are
     * TypeFontTextViews; the other tv-prefixed fields are plain TextViews.
     */
    @NonNull
    public final TypeFontTextView tvGroupCurrentLevel;

    @NonNull
    public final TextView tvGroupData;

    @NonNull
    public final TextView tvGroupDisband;

    @NonNull
    public final TextView tvGroupId;

    @NonNull
    public final TextView tvGroupInfoEdit;

    @NonNull
    public final TextView tvGroupMemberCount;

    @NonNull
    public final TextView tvGroupMemberTitle;

    @NonNull
    public final TextView tvGroupMuteMessage;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TypeFontTextView tvGroupNextLevel;

    @NonNull
    public final TextView tvGroupSign;

    @NonNull
    public final TextView tvGroupVoiceMember;

    @NonNull
    public final TypeFontTextView tvGroupWealthValue;

    @NonNull
    public final TextView tvReputationProgress;

    @NonNull
    public final TypeFontTextView tvReputationValue;

    /**
     * The two dividers are plain Views with no content, yet they are required like the rest, so
     * removing either from the layout makes bind throw.
     */
    @NonNull
    public final View viewDividerGroupData;

    @NonNull
    public final View viewDividerGroupInfoEdit;

    public GroupProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout csExtraInfo,
            @NonNull ConstraintLayout csGroupBaseInfo, @NonNull ConstraintLayout csGroupMember,
            @NonNull LinearLayoutCompat csGroupSetting, @NonNull ConstraintLayout csGroupVoiceRoom,
            @NonNull ConstraintLayout csGroupWealth, @NonNull ConstraintLayout csReputation,
            @NonNull EmptyView errorView, @NonNull NetImageView ivGroupAvatar, @NonNull ImageView ivGroupWealth,
            @NonNull AppCompatTextView ivGroupWealthTitle, @NonNull ImageView ivReputation,
            @NonNull AppCompatTextView ivReputationTitle, @NonNull LinearLayoutCompat llGroupMuteMessage,
            @NonNull LinearLayout llGroupTags, @NonNull LoadingView loadingView,
            @NonNull ProgressBar progressbarReputation, @NonNull PullRefreshLayout pullRefresh,
            @NonNull RecyclerView rvGroupMember, @NonNull RecyclerView rvGroupVoiceRoom,
            @NonNull Switch switcherMuteMessage, @NonNull TextView tvBottomAction,
            @NonNull TypeFontTextView tvGroupCurrentLevel, @NonNull TextView tvGroupData,
            @NonNull TextView tvGroupDisband, @NonNull TextView tvGroupId, @NonNull TextView tvGroupInfoEdit,
            @NonNull TextView tvGroupMemberCount, @NonNull TextView tvGroupMemberTitle,
            @NonNull TextView tvGroupMuteMessage, @NonNull TextView tvGroupName,
            @NonNull TypeFontTextView tvGroupNextLevel, @NonNull TextView tvGroupSign,
            @NonNull TextView tvGroupVoiceMember, @NonNull TypeFontTextView tvGroupWealthValue,
            @NonNull TextView tvReputationProgress, @NonNull TypeFontTextView tvReputationValue,
            @NonNull View viewDividerGroupData, @NonNull View viewDividerGroupInfoEdit) {
        this.rootView = rootView;
        this.csExtraInfo = csExtraInfo;
        this.csGroupBaseInfo = csGroupBaseInfo;
        this.csGroupMember = csGroupMember;
        this.csGroupSetting = csGroupSetting;
        this.csGroupVoiceRoom = csGroupVoiceRoom;
        this.csGroupWealth = csGroupWealth;
        this.csReputation = csReputation;
        this.errorView = errorView;
        this.ivGroupAvatar = ivGroupAvatar;
        this.ivGroupWealth = ivGroupWealth;
        this.ivGroupWealthTitle = ivGroupWealthTitle;
        this.ivReputation = ivReputation;
        this.ivReputationTitle = ivReputationTitle;
        this.llGroupMuteMessage = llGroupMuteMessage;
        this.llGroupTags = llGroupTags;
        this.loadingView = loadingView;
        this.progressbarReputation = progressbarReputation;
        this.pullRefresh = pullRefresh;
        this.rvGroupMember = rvGroupMember;
        this.rvGroupVoiceRoom = rvGroupVoiceRoom;
        this.switcherMuteMessage = switcherMuteMessage;
        this.tvBottomAction = tvBottomAction;
        this.tvGroupCurrentLevel = tvGroupCurrentLevel;
        this.tvGroupData = tvGroupData;
        this.tvGroupDisband = tvGroupDisband;
        this.tvGroupId = tvGroupId;
        this.tvGroupInfoEdit = tvGroupInfoEdit;
        this.tvGroupMemberCount = tvGroupMemberCount;
        this.tvGroupMemberTitle = tvGroupMemberTitle;
        this.tvGroupMuteMessage = tvGroupMuteMessage;
        this.tvGroupName = tvGroupName;
        this.tvGroupNextLevel = tvGroupNextLevel;
        this.tvGroupSign = tvGroupSign;
        this.tvGroupVoiceMember = tvGroupVoiceMember;
        this.tvGroupWealthValue = tvGroupWealthValue;
        this.tvReputationProgress = tvReputationProgress;
        this.tvReputationValue = tvReputationValue;
        this.viewDividerGroupData = viewDividerGroupData;
        this.viewDividerGroupInfoEdit = viewDividerGroupInfoEdit;
    }

    /**
     * Returns the stored root, the top of the tree that every other field belongs to.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
     * into LayoutParams, and the caller must add the root to a container itself.
     */
    @NonNull
    public static GroupProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
        // from the parent's type without adding the view. Attachment is done separately below so
        // that root is always the layout's own root; with attachToRoot true, inflate would return
        // the parent instead.
        View root = inflater.inflate(R.layout.fragment_group_profile, parent, false);
        // If attachToParent is true and parent is null, parent.addView throws
        // NullPointerException, so that combination requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child surfaces as an exception only after the
        // root has already been added to the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds every required ID. rootView itself must be a
     * ConstraintLayout, or the cast in the return throws ClassCastException, which happens only
     * after all lookups succeed.
     */
    @NonNull
    public static GroupProfileBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so a missing view can be reported by it.
        String missingId;
        // The label shares the name missingId with the String variable, which Java allows because
        // labels and variables live in separate namespaces. Each break jumps past the return
        // straight to the throw, so the return is the only way to leave the block without
        // throwing.
        missingId: {
            missingId = "csExtraInfo";
            // findViewById searches rootView and its descendants. Its generic return type means a
            // view that has this ID but another class fails with ClassCastException at the
            // assignment, not at the null check.
            ConstraintLayout csExtraInfo = rootView.findViewById(R.id.cs_extra_info);
            if (csExtraInfo == null) {
                break missingId;
            }

            missingId = "csGroupBaseInfo";
            ConstraintLayout csGroupBaseInfo = rootView.findViewById(R.id.cs_group_base_info);
            if (csGroupBaseInfo == null) {
                break missingId;
            }

            missingId = "csGroupMember";
            ConstraintLayout csGroupMember = rootView.findViewById(R.id.cs_group_member);
            if (csGroupMember == null) {
                break missingId;
            }

            // The recorded name is the field name, not the resource ID, so a missing
            // cs_group_setting is reported as csGroupSetting.
            missingId = "csGroupSetting";
            LinearLayoutCompat csGroupSetting = rootView.findViewById(R.id.cs_group_setting);
            if (csGroupSetting == null) {
                break missingId;
            }

            missingId = "csGroupVoiceRoom";
            ConstraintLayout csGroupVoiceRoom = rootView.findViewById(R.id.cs_group_voice_room);
            if (csGroupVoiceRoom == null) {
                break missingId;
            }

            missingId = "csGroupWealth";
            ConstraintLayout csGroupWealth = rootView.findViewById(R.id.cs_group_wealth);
            if (csGroupWealth == null) {
                break missingId;
            }

            missingId = "csReputation";
            ConstraintLayout csReputation = rootView.findViewById(R.id.cs_reputation);
            if (csReputation == null) {
                break missingId;
            }

            missingId = "errorView";
            EmptyView errorView = rootView.findViewById(R.id.error_view);
            if (errorView == null) {
                break missingId;
            }

            missingId = "ivGroupAvatar";
            NetImageView ivGroupAvatar = rootView.findViewById(R.id.iv_group_avatar);
            if (ivGroupAvatar == null) {
                break missingId;
            }

            missingId = "ivGroupWealth";
            ImageView ivGroupWealth = rootView.findViewById(R.id.iv_group_wealth);
            if (ivGroupWealth == null) {
                break missingId;
            }

            missingId = "ivGroupWealthTitle";
            AppCompatTextView ivGroupWealthTitle = rootView.findViewById(R.id.iv_group_wealth_title);
            if (ivGroupWealthTitle == null) {
                break missingId;
            }

            missingId = "ivReputation";
            ImageView ivReputation = rootView.findViewById(R.id.iv_reputation);
            if (ivReputation == null) {
                break missingId;
            }

            missingId = "ivReputationTitle";
            AppCompatTextView ivReputationTitle = rootView.findViewById(R.id.iv_reputation_title);
            if (ivReputationTitle == null) {
                break missingId;
            }

            missingId = "llGroupMuteMessage";
            LinearLayoutCompat llGroupMuteMessage = rootView.findViewById(R.id.ll_group_mute_message);
            if (llGroupMuteMessage == null) {
                break missingId;
            }

            missingId = "llGroupTags";
            LinearLayout llGroupTags = rootView.findViewById(R.id.ll_group_tags);
            if (llGroupTags == null) {
                break missingId;
            }

            missingId = "loadingView";
            LoadingView loadingView = rootView.findViewById(R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            missingId = "progressbarReputation";
            ProgressBar progressbarReputation = rootView.findViewById(R.id.progressbar_reputation);
            if (progressbarReputation == null) {
                break missingId;
            }

            missingId = "pullRefresh";
            PullRefreshLayout pullRefresh = rootView.findViewById(R.id.pull_refresh);
            if (pullRefresh == null) {
                break missingId;
            }

            missingId = "rvGroupMember";
            RecyclerView rvGroupMember = rootView.findViewById(R.id.rv_group_member);
            if (rvGroupMember == null) {
                break missingId;
            }

            missingId = "rvGroupVoiceRoom";
            RecyclerView rvGroupVoiceRoom = rootView.findViewById(R.id.rv_group_voice_room);
            if (rvGroupVoiceRoom == null) {
                break missingId;
            }

            missingId = "switcherMuteMessage";
            Switch switcherMuteMessage = rootView.findViewById(R.id.switcher_mute_message);
            if (switcherMuteMessage == null) {
                break missingId;
            }

            missingId = "tvBottomAction";
            TextView tvBottomAction = rootView.findViewById(R.id.tv_bottom_action);
            if (tvBottomAction == null) {
                break missingId;
            }

            missingId = "tvGroupCurrentLevel";
            TypeFontTextView tvGroupCurrentLevel = rootView.findViewById(R.id.tv_group_current_level);
            if (tvGroupCurrentLevel == null) {
                break missingId;
            }

            missingId = "tvGroupData";
            TextView tvGroupData = rootView.findViewById(R.id.tv_group_data);
            if (tvGroupData == null) {
                break missingId;
            }

            missingId = "tvGroupDisband";
            TextView tvGroupDisband = rootView.findViewById(R.id.tv_group_disband);
            if (tvGroupDisband == null) {
                break missingId;
            }

            // The lookups run in this fixed order, so only the first absent ID is reported. A
            // layout lacking both tv_group_id and tv_group_sign throws "Missing required view with
            // ID: tvGroupId", and tv_group_sign is never looked up.
            missingId = "tvGroupId";
            TextView tvGroupId = rootView.findViewById(R.id.tv_group_id);
            if (tvGroupId == null) {
                break missingId;
            }

            missingId = "tvGroupInfoEdit";
            TextView tvGroupInfoEdit = rootView.findViewById(R.id.tv_group_info_edit);
            if (tvGroupInfoEdit == null) {
                break missingId;
            }

            missingId = "tvGroupMemberCount";
            TextView tvGroupMemberCount = rootView.findViewById(R.id.tv_group_member_count);
            if (tvGroupMemberCount == null) {
                break missingId;
            }

            missingId = "tvGroupMemberTitle";
            TextView tvGroupMemberTitle = rootView.findViewById(R.id.tv_group_member_title);
            if (tvGroupMemberTitle == null) {
                break missingId;
            }

            missingId = "tvGroupMuteMessage";
            TextView tvGroupMuteMessage = rootView.findViewById(R.id.tv_group_mute_message);
            if (tvGroupMuteMessage == null) {
                break missingId;
            }

            missingId = "tvGroupName";
            TextView tvGroupName = rootView.findViewById(R.id.tv_group_name);
            if (tvGroupName == null) {
                break missingId;
            }

            missingId = "tvGroupNextLevel";
            TypeFontTextView tvGroupNextLevel = rootView.findViewById(R.id.tv_group_next_level);
            if (tvGroupNextLevel == null) {
                break missingId;
            }

            missingId = "tvGroupSign";
            TextView tvGroupSign = rootView.findViewById(R.id.tv_group_sign);
            if (tvGroupSign == null) {
                break missingId;
            }

            missingId = "tvGroupVoiceMember";
            TextView tvGroupVoiceMember = rootView.findViewById(R.id.tv_group_voice_member);
            if (tvGroupVoiceMember == null) {
                break missingId;
            }

            missingId = "tvGroupWealthValue";
            TypeFontTextView tvGroupWealthValue = rootView.findViewById(R.id.tv_group_wealth_value);
            if (tvGroupWealthValue == null) {
                break missingId;
            }

            missingId = "tvReputationProgress";
            TextView tvReputationProgress = rootView.findViewById(R.id.tv_reputation_progress);
            if (tvReputationProgress == null) {
                break missingId;
            }

            missingId = "tvReputationValue";
            TypeFontTextView tvReputationValue = rootView.findViewById(R.id.tv_reputation_value);
            if (tvReputationValue == null) {
                break missingId;
            }

            missingId = "viewDividerGroupData";
            View viewDividerGroupData = rootView.findViewById(R.id.view_divider_group_data);
            if (viewDividerGroupData == null) {
                break missingId;
            }

            missingId = "viewDividerGroupInfoEdit";
            View viewDividerGroupInfoEdit = rootView.findViewById(R.id.view_divider_group_info_edit);
            if (viewDividerGroupInfoEdit == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The cast of rootView is the
            // last point of failure, and it is not reported through missingId.
            return new GroupProfileBinding((ConstraintLayout) rootView, csExtraInfo, csGroupBaseInfo,
                    csGroupMember, csGroupSetting, csGroupVoiceRoom, csGroupWealth, csReputation, errorView,
                    ivGroupAvatar, ivGroupWealth, ivGroupWealthTitle, ivReputation, ivReputationTitle,
                    llGroupMuteMessage, llGroupTags, loadingView, progressbarReputation, pullRefresh,
                    rvGroupMember, rvGroupVoiceRoom, switcherMuteMessage, tvBottomAction, tvGroupCurrentLevel,
                    tvGroupData, tvGroupDisband, tvGroupId, tvGroupInfoEdit, tvGroupMemberCount,
                    tvGroupMemberTitle, tvGroupMuteMessage, tvGroupName, tvGroupNextLevel, tvGroupSign,
                    tvGroupVoiceMember, tvGroupWealthValue, tvReputationProgress, tvReputationValue,
                    viewDividerGroupData, viewDividerGroupInfoEdit);
        }
        // Reached only through a break, at which point missingId holds the field name of the
        // failed lookup. Throwing here instead of returning null keeps bind's @NonNull result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
