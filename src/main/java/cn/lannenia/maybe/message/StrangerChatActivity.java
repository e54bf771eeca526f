package cn.lannenia.maybe.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiUrls;
import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.callback.ChatCallback;
import cn.honey.chat.R;
import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.im.ui.adapter.MessageListAdapter;
import cn.lannenia.maybe.bean.StrangerHistory;
import common.net.client.HttpClient;
import core.module.app.account.FeatureFlags;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import core.module.common.toast.ToastUtils;

/**
 * Chat with a stranger (extras PARAMS_UID, PARAMS_IM_ID, PARAMS_NICK_NAME, PARAMS_AVATAR, handed to the fragment):
 * hosts StrangerChatFragment and serves it as its ChatCallback: loads the history from the server a page at a time,
 * hands it the peer's IM messages, and keeps the list's time labels in step with its rows. setFriend(true), once the
 * server says the two are friends, switches the screen to friend mode.
 */
public class StrangerChatActivity extends BaseActivity implements ChatCallback {
    public StrangerChatFragment fragment;
    public TextView tvFriendState;
    public boolean friend;

    /** A page of history: texts oldest first, and whether older ones exist. */
    public static class HistoryPage {
        public List<StrangerHistory> list;
        public boolean has_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_stranger_chat);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("PARAMS_NICK_NAME", ""));
        tvFriendState = findViewById(R.id.tv_friend_state);
        fragment = new StrangerChatFragment();
        fragment.setArguments(extras);
        fragment.setChatCallback(this);
        fragment.messageListener = message -> {
            if (TextUtils.equals(message.getSessionId(), fragment.imId)) fragment.onMessageReceived(message);
        };
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                    Bundle state) {
                if (f == fragment) fragment.mAdapter.registerAdapterDataObserver(new TimeLabels());
            }
        }, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
    }

    /** Once the two are friends the screen says so; the server decides it. */
    public void setFriend(boolean friend) {
        this.friend = friend;
        tvFriendState.setText(friend ? R.string.stranger_chat_friend : R.string.stranger_chat_stranger);
    }

    @Override
    public void onAction(String action) {
        if (!"load_message_server".equals(action)) return;
        if (FeatureFlags.getUid() == 0) {
            FeatureFlags.refresh(new ApiCallback<FeatureFlags.Session>() {
                @Override
                public void onSuccess(FeatureFlags.Session data) {
                    loadHistory();
                }
            });
        } else {
            loadHistory();
        }
    }

    /** The page before the oldest row shown (the newest page when none is), put before the rows. */
    private void loadHistory() {
        List<ChatMessageItem> shown = new ArrayList<>(fragment.getData());
        Map<String, Object> params = new HashMap<>();
        params.put("stranger_uid", fragment.strangerUid);
        params.put("before", shown.isEmpty() ? 0 : shown.get(0).getMessageTime());
        HttpClient.getInstance().request(ApiUrls.STRANGER_CHAT_HISTORY, params, HistoryPage.class,
                new ApiCallback<HistoryPage>() {
                    @Override
                    public void onSuccess(HistoryPage page) {
                        List<ChatMessageItem> rows = new ArrayList<>(page.list);
                        rows.addAll(shown);
                        fragment.onMessagesLoaded(rows, page.has_more);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext, e.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (!fragment.handleBackPressed()) super.onBackPressed();
    }

    /** Works out the time labels of new rows before they are drawn: appended rows one by one, else all again. */
    private class TimeLabels extends RecyclerView.AdapterDataObserver {
        private MessageListAdapter adapter() {
            return (MessageListAdapter) fragment.mAdapter;
        }

        @Override
        public void onChanged() {
            adapter().refreshTimeAnchor(adapter().getData(), true);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            List<ChatMessageItem> data = adapter().getData();
            if (positionStart + itemCount != data.size()) {
                onChanged();
                return;
            }
            for (ChatMessageItem item : data.subList(positionStart, data.size())) adapter().setTimeTipFor(item, false);
        }
    }
}
