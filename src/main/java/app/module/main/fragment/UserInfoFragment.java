/*
 * Companion.show creates the card, puts avatar, nick, sex and uid in its arguments, and hands over
 * the listener directly. It then shows the card at once. onCreateView inflates the layout, and
 * onViewCreated fills it from those arguments and wires the add-friend button. Only the arguments
 * survive when the system recreates the fragment. The listener does not survive, so a recreated
 * card closes on a tap without adding anyone.
 */
package app.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.module.main.match.state.UserInfoListener;
import cn.honey.chat.R;
import cn.lannenia.common.image.NetImageView;

/**
 * The call partner's card (avatar, nick name, sex) with an add-friend button, shown during a match call once the
 * partner can be added; the button goes to the listener and closes the card.
 */
public class UserInfoFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    /**
     * Set only by Companion.show and not saved in the arguments, so it is null on a recreated
     * instance.
     */
    private UserInfoListener listener;

    /** Creates and shows the card. */
    public static class Companion {
        public UserInfoFragment show(FragmentManager fragmentManager, String avatar, String nick, int sex, long uid,
                UserInfoListener listener) {
            UserInfoFragment fragment = new UserInfoFragment();
            Bundle args = new Bundle();
            args.putString("avatar", avatar);
            args.putString("nick", nick);
            args.putInt("sex", sex);
            args.putLong("uid", uid);
            fragment.setArguments(args);
            fragment.listener = listener;
            // showNow commits at once, so the returned fragment is already added. Like commitNow,
            // it fails if the manager's state has already been saved.
            fragment.showNow(fragmentManager, "UserInfoFragment");
            return fragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no arguments were set, and show always sets them. Below, a
        // sex of 1 picks the boy icon, and every other value, 0 included, picks the girl icon.
        Bundle args = requireArguments();
        ((NetImageView) view.findViewById(R.id.iv_user_avatar)).loadImage(args.getString("avatar"),
                R.drawable.icon_avatar_default);
        ((TextView) view.findViewById(R.id.tv_user_nick)).setText(args.getString("nick"));
        ((ImageView) view.findViewById(R.id.iv_user_sex)).setImageResource(
                args.getInt("sex") == 1 ? R.drawable.icon_tag_boy : R.drawable.icon_tag_girl);
        view.findViewById(R.id.tv_user_add_friend).setOnClickListener(v -> {
            if (listener != null) {
                // The listener is null after recreation, so the tap then only closes the card.
                listener.onAddFriend();
            }
            // This dismiss does not throw when the tap arrives after the activity saved its state.
            dismissAllowingStateLoss();
        });
    }
}
