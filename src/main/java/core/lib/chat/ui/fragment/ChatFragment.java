/*
 * Once the view exists, loads up to HISTORY_LIMIT stored messages of the peer's P2P session. After
 * that it appends incoming messages, which arrive through the MessageObserver registration, and
 * the texts the user sends from the input. adapter also serves as a liveness flag: onDestroyView
 * unregisters the observer and sets it to null, so later history results or messages are dropped.
 * Expand and collapse reach the host only if it calls setChatInputCallback and forwards back
 * presses to onBackPressed.
 */
package core.lib.chat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import app.lib.im.ImObserverHelper;
import app.lib.im.model.ChatMessage;
import app.lib.im.ui.MessageObserver;
import cn.honey.chat.R;
import cn.lannenia.im.ui.adapter.CommonMessageListAdapter;
import core.lib.chat.chatinput.listener.ChatInputCallback;

/**
 * The one-to-one chat screen with the peer whose IM account the arguments give (ChatFragmentFactory.EXTRA_ACCOUNT):
 * the conversation's stored messages from the IM SDK, then each new one of that peer, in a CommonMessageListAdapter;
 * and a text input whose focus (expanded input) the host's ChatInputCallback hears and back takes away first.
 */
public class ChatFragment extends Fragment implements MessageObserver {
    /**
     * The most messages the single history query fetches; this fragment loads no older ones.
     */
    private static final int HISTORY_LIMIT = 50;

    /**
     * May stay null. Every use checks it, so the chat still works without a host listener.
     */
    private ChatInputCallback chatInputCallback;
    private CommonMessageListAdapter adapter;
    private RecyclerView messageList;
    private EditText input;
    private String account;

    public void setChatInputCallback(ChatInputCallback callback) {
        chatInputCallback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment has no arguments. ChatFragmentFactory always
        // sets them, and does so only when an account is present.
        account = requireArguments().getString(ChatFragmentFactory.EXTRA_ACCOUNT);
        messageList = view.findViewById(R.id.rv_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts empty; history and new messages are appended as they arrive.
        adapter = new CommonMessageListAdapter(new ArrayList<>(), null);
        messageList.setAdapter(adapter);
        input = view.findViewById(R.id.et_chat_input);
        // Only gaining focus is reported here. Losing focus is reported by onBackPressed, not by
        // this listener.
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && chatInputCallback != null) chatInputCallback.onInputExpand();
        });
        view.findViewById(R.id.tv_chat_send).setOnClickListener(v -> send());
        // Paired with the unregister in onDestroyView; the two must stay matched, or the observer
        // would outlive the view.
        ImObserverHelper.register(requireContext(), this);
        // An empty message stamped with the current time serves as the anchor. QUERY_OLD asks for
        // up to HISTORY_LIMIT messages older than that anchor, and true asks for them oldest
        // first, so appending keeps the list in time order.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // The result can arrive after onDestroyView has set adapter to null, and
                        // is then dropped. A null result adds nothing either.
                        if (adapter == null || result == null) return;
                        List<ChatMessage> messages = new ArrayList<>();
                        for (IMMessage m : result) messages.add(new ChatMessage(m));
                        adapter.addMessages(messages);
                        scrollToBottom();
                    }
                });
    }

    /** A message of this chat's peer joins the list. */
    @Override
    public void onMessage(ChatMessage message) {
        // Keeps only this peer's session, because the observer also hears messages of other
        // accounts.
        if (adapter == null || !account.equals(message.getSessionId())) return;
        // Takes only incoming messages; send adds the user's own messages to the list itself.
        if (((IMMessage) message.getPackageObj()).getDirect() != MsgDirectionEnum.In) return;
        adapter.addMessage(message);
        scrollToBottom();
        // The host hears the raw IMMessage only after its row is already in the list.
        if (chatInputCallback != null) chatInputCallback.onMessage((IMMessage) message.getPackageObj());
    }

    private void send() {
        String text = input.getText().toString().trim();
        // Input that is blank or only whitespace is ignored; for example, "  " trims to empty. A
        // host that reports the input as disabled also blocks sending.
        if (TextUtils.isEmpty(text) || (chatInputCallback != null && chatInputCallback.isInputDisabled())) return;
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        // false marks this as a first send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        // The row is added at once, without waiting for the outcome of the send.
        adapter.addMessage(new ChatMessage(message));
        scrollToBottom();
    }

    private void scrollToBottom() {
        // Skips scrolling on an empty list, where the last index would be -1.
        if (adapter.getItemCount() > 0) messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** Back first closes the expanded input (true: the back press is used up); false lets the host go back. */
    public boolean onBackPressed() {
        // Without focus, the input is already collapsed, so the back press belongs to the host.
        // input is also null before onViewCreated has run.
        if (input == null || !input.hasFocus()) return false;
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clearing focus does not hide the keyboard on its own, so it is hidden explicitly using
        // the input's window token.
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        if (chatInputCallback != null) chatInputCallback.onInputCollapse();
        return true;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before adapter is set to null. That null then makes any pending history
        // callback or late onMessage return early.
        ImObserverHelper.unregister(requireContext(), this);
        adapter = null;
        super.onDestroyView();
    }
}
