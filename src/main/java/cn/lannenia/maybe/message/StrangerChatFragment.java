/*
 * Shows a chat with a user who is not yet a friend and sends text to that user through a server
 * endpoint. onCreate reads the stranger's uid and IM id from the arguments; onViewCreated
 * registers the message observer, builds the keyboard and emoji panel handling and loads the first
 * page. Loaded and received messages come back through the ChatView methods, which fill the list,
 * while paging is delegated to the ChatCallback set by the host. A successful send either appends
 * a locally built history item or, when the server reports a friendship, tells the hosting
 * StrangerChatActivity.
 */
package cn.lannenia.maybe.message;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.honey.chat.R;
import cn.lannenia.base.adapter.DefaultViewHolder;
import cn.lannenia.im.bean.keep.SingleChatInfo;
import cn.lannenia.im.ui.adapter.MessageListAdapter;
import cn.lannenia.im.utils.emoji.EmoticonPickerView;
import cn.lannenia.maybe.bean.StrangerHistory;
import cn.lannenia.maybe.bean.StrangerResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.PanelView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.core.base.net.request.RequestHelper;
import app.core.base.ui.BaseListFragment;
import core.module.common.JsonParamsBuilder;
import core.module.common.VideoViewHelper;
import core.module.common.net.callback.ApiCallback;
import core.module.common.net.exception.ApiException;
import common.net.client.HttpClient;
import common.net.client.JsonType;
import core.module.common.toast.ToastUtils;
import app.lib.im.ImObserverHelper;
import app.lib.im.chat.view.ChatView;
import app.lib.im.model.ChatMessage;
import app.lib.im.model.ChatMessageItem;
import app.lib.im.ui.MessageObserver;
import app.lib.im.ui.callback.ChatCallback;
import app.lib.im.ui.emoji.EmojiSpanHelper;
import app.lib.im.ui.emoji.EmoticonSelectedListener;
import app.api.ApiUrls;
import app.api.CommonParams;
import core.module.app.account.FeatureFlags;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StrangerChatFragment
        extends BaseListFragment<ChatMessageItem, DefaultViewHolder>
                implements ChatView {

    @BindView(R.id.et_message)
    public EditText mEtMessage;
    @BindView(R.id.tv_send)
    public TextView mTvSend;
    @BindView(R.id.view_empty)
    public View mViewEmpty;
    @BindView(R.id.view_emotion)
    public EmoticonPickerView mEmotionView;

    /**
     * Registered in onViewCreated and unregistered in onDestroyView with the same reference.
     */
    public MessageObserver messageListener;
    public PanelSwitchHelper panelController;
    /**
     * Set by the host through setChatCallback; used by the adapter and for server paging.
     */
    public ChatCallback chatCallback;
    public TextWatcher textWatcher;
    /**
     * 0 means no stranger is known, and sendMessage then does nothing.
     */
    public long strangerUid;
    public String imId;

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_stranger_chat;
    }

    @Override
    public void onViewClick(View view, int resId) {
    }

    @Override
    public BaseQuickAdapter<ChatMessageItem, DefaultViewHolder> createAdapter() {
        // The adapter keeps whatever callback is set at this moment, so one set later is not seen
        // by it.
        MessageListAdapter adapter = new MessageListAdapter(null, chatCallback);
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so strangerUid and imId are ready when onViewCreated loads
        // data.
        loadParams();
    }

    public final void loadParams() {
        Bundle args = getArguments();
        if (args != null) {
            strangerUid = args.getLong("PARAMS_UID");
            imId = args.getString("PARAMS_IM_ID", "");
            args.getString("PARAMS_NICK_NAME", "");
            args.getString("PARAMS_AVATAR", "");
            // Falls back to the uid as IM id: uid 1234 with no IM id gives "1234"; with uid 0 imId
            // stays as read.
            if (TextUtils.isEmpty(imId) && strangerUid != 0) {
                imId = String.valueOf(strangerUid);
            }
        }
    }

    @Override
    public long getLastMessageTime() {
        // 0 for an empty list, otherwise the last item's time; onMessagesLoaded uses the 0 to
        // detect a first load.
        return getData().isEmpty() ? 0 : CollectionsKt.last(getData()).getMessageTime();
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ImObserverHelper.register(mContext, messageListener);
        initInputPanel();
        loadData();
    }

    public final void initInputPanel() {
        PanelSwitchHelper.Builder builder = new PanelSwitchHelper.Builder(this);
        builder.logTrack(false);
        // Scrolls to the newest message whenever the keyboard opens so it is not hidden.
        builder.addKeyboardStateListener(visible -> {
            if (visible) {
                scrollToBottom(false);
            }
        });
        // Also shows the spacer view while the keyboard is up and removes it when the keyboard
        // hides.
        builder.addKeyboardStateListener(visible -> {
            if (visible) {
                scrollToBottom(false);
            }
            mViewEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        });
        builder.addPanelChangeListener(new OnPanelChangeListener() {
            @Override
            public void onPanelSizeChange(PanelView panelView, boolean isKeyboard, int newStatus, int oldStatus, int showWidth, int showHeight) {

            }

            @Override
            public void onKeyboard() {

            }

            // With neither keyboard nor panel, the spacer is shown and the list kept at the
            // bottom; onPanel does the same when a panel opens.
            @Override
            public void onNone() {
                mViewEmpty.setVisibility(View.VISIBLE);
                scrollToBottom(false);
            }

            @Override
            public void onPanel(PanelView view) {
                mViewEmpty.setVisibility(View.VISIBLE);
                scrollToBottom(false);
            }
        });
        panelController = builder.build();
        textWatcher = new TextWatcher() {
            public int start;
            public int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records where the last change happened and its length, so afterTextChanged
                // converts only that range to emoji spans.
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Hides the send button when the text becomes empty and shows it otherwise.
                updateSendButton(TextUtils.isEmpty(s.toString()));
                EmojiSpanHelper.replaceEmoticons(mContext, s, start, count);
            }
        };
        mEtMessage.addTextChangedListener(textWatcher);
        mEmotionView.setListener(new EmoticonSelectedListener() {
            @Override
            public void onEmoticonSelected(String emotionName) {
                if (mEtMessage == null) {
                    return;
                }
                Editable editable = mEtMessage.getText();
                if (emotionName.equals("/DEL")) {// 点击的是删除图标
                    // A key event is sent instead of editing the text directly, so the field
                    // deletes as a hardware delete key would.
                    mEtMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    int start = mEtMessage.getSelectionStart();
                    int end = mEtMessage.getSelectionEnd();
                    // getSelectionStart returns -1 when the field has no selection, so start is
                    // clamped to 0 before replacing.
                    start = Math.max(start, 0);
                    editable.replace(start, end, emotionName);// 光标所在位置插入文字
                }
            }

            @Override
            public void onDelete() {
                if (mEtMessage != null) {
                    mEtMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
        });
    }

    @Override
    public void loadMore(boolean refresh, int page, boolean success) {
        // Nothing happens when no callback is set.
        if (chatCallback != null) {
            chatCallback.onAction("load_message_server");
        }
    }

    @Override
    public void onUpFetch() {
        super.onUpFetch();
        // Pulling at the top of the list reloads data.
        loadData();
    }

    @OnClick({R.id.iv_video, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video:
                // Video calls are refused here; the toast tells the user they must be friends
                // first.
                ToastUtils.show(mContext, "成为好友才可以拨打视频电话哦");
                break;
            case R.id.tv_send:
                if (mEtMessage != null) {
                    // Input that is empty after VideoViewHelper.trim sends nothing.
                    CharSequence content = VideoViewHelper.trim(mEtMessage.getText());
                    if (content.length() == 0) {
                        return;
                    }
                    sendMessage(content);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed before teardown, and the observer registered in onViewCreated is
        // unregistered here.
        if (textWatcher != null) {
            mEtMessage.removeTextChangedListener(textWatcher);
        }
        super.onDestroyView();
        ImObserverHelper.unregister(mContext, messageListener);
    }

    @Override
    public void onChatInfo(SingleChatInfo singleChatInfo) {
    }

    @Override
    public void onMessageReceived(ChatMessage message) {
        // Appends the new message at the end and scrolls down to it.
        addItem(message);
        scrollToBottom(true);
    }

    @Override
    public void onMessagesLoaded(List<ChatMessageItem> list, boolean hasMore) {
        // Read before loadDataSuccess replaces the list, so the list scrolls to the bottom only on the
        // first load.
        long time = getLastMessageTime();
        if (list != null) {
            loadDataSuccess(list, true, hasMore);
        }
        if (time == 0) {
            scrollToBottom(false);
        }
        // Fetching older messages from the top stays enabled only while the loader reports more.
        if (mAdapter != null)
            mAdapter.setUpFetchEnable(hasMore);
    }

    @Override
    public void onMessageUpdated(IMMessage message) {
    }

    @Override
    public void setChatCallback(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    @Override
    public boolean handleBackPressed() {
        // True when the panel helper consumed the back press, so the host should not handle it
        // too.
        return panelController != null && panelController.hookSystemBackByPanelSwitcher();
    }


    /**
     * send message to server.
     */
    public final void sendMessage(final CharSequence content) {
        // Without a stranger uid there is no recipient, so nothing is sent.
        if (strangerUid == 0) {
            return;
        }
        // Disabled until the request finishes to stop duplicate sends; onError and the non-friend
        // success path enable it again.
        mTvSend.setEnabled(false);
        Map<String, Object> headers = new CommonParams.Builder().build(mContext);
        JsonParamsBuilder paramsBuilder = JsonParamsBuilder.create();
        paramsBuilder.put("content", content);
        paramsBuilder.put("stranger_uid", strangerUid);
        JSONObject params = paramsBuilder.build();
        new RequestHelper(mContext, this).execute(
                HttpClient.getInstance().postJson(ApiUrls.STRANGER_CHAT_SEND,
                        params.toString(),
                        headers,
                        new JsonType(StrangerResult.class)),
                new ApiCallback<StrangerResult>() {
                    @Override
                    public void onSuccess(StrangerResult result) {
                        super.onSuccess(result);
                        // friend == 1 switches the activity to friend mode, and here the button
                        // stays disabled and the text stays in the field.
                        if (result.friend == 1) {
                            FragmentActivity activity = getActivity();
                            if (activity instanceof StrangerChatActivity) {
                                ((StrangerChatActivity) activity).setFriend(true);
                            }
                        } else {
                            mTvSend.setEnabled(true);
                            mEtMessage.setText("");
                            // Built locally from the current account's avatar, nickname and uid
                            // with the current time, so the sent text shows without reloading from
                            // the server.
                            StrangerHistory history = new StrangerHistory();
                            history.avatar = FeatureFlags.getAvatar();
                            history.nickname = FeatureFlags.getNickname();
                            history.from = FeatureFlags.getUid();
                            history.create_time = System.currentTimeMillis();
                            history.content = content.toString();
                            addItem(history);
                            scrollToBottom(true);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mTvSend.setEnabled(true);
                        ToastUtils.show(mContext, e.getMessage());
                    }
                });
    }

    /**
     * inputEmpty == true means the input is empty, so the button is hidden.
     */
    public final void updateSendButton(boolean inputEmpty) {
        if (inputEmpty) {
            mTvSend.setVisibility(View.GONE);
        } else {
            mTvSend.setVisibility(View.VISIBLE);
        }
    }
}
