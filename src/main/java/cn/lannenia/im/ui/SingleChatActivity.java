/*
 * Hosts a single chat screen. onCreate calls initViews, inflates the layout, sizes the status-bar
 * spacer and wires the back and more buttons. It then places the fragment from createFragment into
 * the container, with any buildFragmentArgs merged in. The activity registers itself as that
 * ChatFragment's input callback, and back presses go to the fragment first. Its ChatInputCallback
 * methods do nothing or return fixed defaults, so subclasses change behavior by overriding them
 * and the two fragment hooks.
 */
package cn.lannenia.im.ui;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import core.module.common.DensityUtils;
import common.LogHelper;
import core.lib.chat.ui.fragment.ChatFragment;
import core.lib.chat.ui.fragment.ChatFragmentFactory;
import core.lib.chat.session.event.ChatEvent;
import core.lib.chat.topic.TopicEvent;
import core.lib.chat.model.ChatInputLayout;
import app.lib.im.model.ChatMessage;
import core.lib.chat.model.EmojiInfo;
import core.lib.chat.chatinput.listener.ChatInputCallback;

import cn.lannenia.base.activity.BaseActivity;
import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class SingleChatActivity extends BaseActivity implements ChatInputCallback, View.OnClickListener {

    /**
     * Assigned in onCreate from R.id.container, the same view that holds the chat fragment; null
     * until onCreate has run.
     */
    public View containerView;

    // 在设置布局之前调用，默认不做处理
    public void initViews() {
    }

    /**
     * Builds the fragment from the intent extras; an override may return another fragment, and a
     * null result means showChatFragment adds nothing.
     */
    public Fragment createFragment() {
        return ChatFragmentFactory.create(getIntent().getExtras());
    }

    /**
     * Extra fragment arguments; returning null skips the merge step.
     */
    public Bundle buildFragmentArgs() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setContentView(R.layout.layout_activity_single_chat);

        containerView = findViewById(R.id.container);
        View statusBar = findViewById(R.id.include_title_bar).findViewById(R.id.view_status_bar);

        // Sets the title bar's status-bar spacer to the device status bar height by changing its
        // LayoutParams object in place.
        int height = DensityUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = height;

        View more = findViewById(R.id.btn_more);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        // Runs last, after setContentView, so the container view already exists for the replace
        // transaction.
        showChatFragment();
    }


    public ChatFragment getChatFragment() {
        // Returns null when the container is empty or holds some other fragment type, including
        // right after commit before the transaction has executed.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ChatFragment) {
            return (ChatFragment) fragment;
        }
        return null;
    }

    public void showChatFragment() {
        try {
            Fragment fragment = createFragment();
            if (fragment != null) {
                Bundle args = buildFragmentArgs();
                // When the fragment already has arguments, putAll adds args into them, so a key in
                // both takes the value from args; otherwise args becomes the arguments bundle.
                if (args != null) {
                    Bundle arguments = fragment.getArguments();
                    if (arguments != null) {
                        arguments.putAll(args);
                    } else {
                        fragment.setArguments(args);
                    }
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commit();
            }
            // The callback is set on the instance itself, so it is in place even before the
            // asynchronous commit runs; a null fragment fails instanceof and is skipped.
            if (fragment instanceof ChatFragment) {
                ChatFragment chatFragment = (ChatFragment) fragment;
                chatFragment.setChatInputCallback(this);
            }
        } catch (Exception ex) {
            LogHelper.error(ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        ChatFragment chatFragment = getChatFragment();
        if (chatFragment != null) {
            // A true result means the fragment consumed the back press, so the activity stays
            // open.
            if (chatFragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onAttachmentClick(ChatMessage chatMessage, IAttachmentBean attachmentBean) {

    }

    @Override
    public void onDraftChanged(String draft) {

    }

    @Override
    public void onInputCollapse() {

    }

    @Override
    public ChatInputLayout getChatInputLayout() {
        return null;
    }

    @Override
    public TopicEvent getTopicEvent() {
        return null;
    }

    @Override
    public void onShowMoreAction() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_more) {
            // Routes to onShowMoreAction, which does nothing unless a subclass overrides it.
            onShowMoreAction();
        }
    }

    @Override
    public void onMessage(IMMessage message) {

    }

    @Override
    public boolean checkTag(String tag) {
        // Accepts every tag.
        return true;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public boolean isInputDisabled() {
        return false;
    }

    @Override
    public void onEmojiSelected(String targetId, EmojiInfo emojiInfo) {

    }

    @Override
    public void onOpenRedPackage(EmojiInfo emojiInfo) {

    }

    @Override
    public void onInputExpand() {
    }

    @Override
    public ChatEvent getChatEvent() {
        return null;
    }

    @Override
    public void onReceiveFilterMsg(ChatMessage chatMessage) {

    }

    @Override
    public void onShowSendGiftDialog(EmojiInfo emojiInfo) {

    }
}
