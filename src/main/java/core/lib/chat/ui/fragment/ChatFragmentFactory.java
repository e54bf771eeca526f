package core.lib.chat.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Makes the chat screen for a chat's extras: a ChatFragment for the peer's IM account (EXTRA_ACCOUNT), else null. */
public class ChatFragmentFactory {
    public static final String EXTRA_ACCOUNT = "account";

    public static Fragment create(Bundle extras) {
        if (extras == null || extras.getString(EXTRA_ACCOUNT) == null) return null;
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(new Bundle(extras));
        return fragment;
    }
}
