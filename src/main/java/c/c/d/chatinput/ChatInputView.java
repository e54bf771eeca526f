/*
 * Drives a chat screen's input bar. It looks up the bar's views inside a parent view, shows
 * buttons according to the chat type, and turns button taps into named actions sent to the proxy
 * from ChatActionCallback. Typed text passes through a text watcher that toggles the send button
 * and replaces emoticons, and through a lazily created InputTextHelper that tracks @ text;
 * sendMessage reads both and then resets the input. Emoji picks and helper edits change
 * messageEdit at the cursor, while a scroll listener keeps scrollOffset current for the distance
 * calculation handed to bindingHelper. The constructors must set context, chatType and
 * actionCallback before initViews runs, because initViews reads all three.
 */
package c.c.d.chatinput;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.c.c.DensityUtil;
import c.c.c.DeviceUtil;
import c.c.c.HighLightUtils;
import c.c.c.SwitchConfig;
import c.c.c.toast.ToastHelper;
import c.c.c.widget.indicator.TopicIndicatorHelper;
import c.c.d.chatinput.emoji.EmoticonTextHelper;
import c.c.d.chatinput.emoji.KeyboardInputListener;
import c.c.d.chatinput.mention.InputTextHelper;
import c.c.d.chatinput.mention.InputViewCallback;
import c.c.d.topic.adapter.TopicPromptAdapter;
import c.c.d.chat.event.ChatEvent;
import c.c.d.topic.TopicEvent;
import c.c.d.emoji.EmojiInfo;

import cn.lannenia.common.bean.EmoticonBean;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.SingleTopicPrompt;
import cn.lannenia.im.utils.emoji.EmoticonPickerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.work.adapter.EmotionListAdapter;

import d.h.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Serves as the click listener for every button wired in initViews, as the emoji picker's listener
 * and as the callback of the mention helper, so all input events meet in this one object.
 */
public class ChatInputView implements View.OnClickListener,
        KeyboardInputListener, InputViewCallback {

    public Context context;

    /**
     * Assigned at the end of initViews; while null, isBindingAvailable reports true and
     * isBindingEnabled reports false.
     */
    public b_2 bindingHelper;

    /** 当前聊天类型 */
    public String chatType = "";

    public ImageView audioRecordButton;
    public TextView audioRecordText;
    public ImageView topButton;
    public EditText messageEdit;

    /**
     * Requested visibility of the gift red point, kept apart from the view; updateGiftRedPoint
     * copies it onto giftRedPoint whenever that view exists.
     */
    public boolean pendingGiftRedPoint;
    public ImageView topicButton;
    public ImageView audioButton;
    public ImageView videoButton;
    public View emptyView;
    public View fishpondButton;
    public TextView sendButton;
    public View giftRedPoint;
    public ImageView groupWealthButton;
    public ImageView muteAllButton;
    public LinearLayout muteTipLayout;
    public TextView muteTipText;
    public View topContainer;
    public MagicIndicator topicIndicator;
    public ViewPager topicPager;
    public ConstraintLayout emojiTopLayout;
    public EmoticonPickerView emojiPicker;
    public RecyclerView emotionRecycler;
    public EmotionListAdapter emotionAdapter;
    public ImageView emojiButton;
    public ImageView emotionButton;
    /**
     * Hint shown only while topButton is selected; when it is empty, the default hint is used
     * instead.
     */
    public String hintText;

    public InputTextHelper promptHelper;
    public ExtraChatHandler extraHandler;

    /**
     * Blank pixels between the bottom of the last visible message and the bottom of the list's
     * content area, recomputed on every scroll; zero or a negative value means there is no blank
     * space.
     */
    public int scrollOffset;
    public ChatActionCallback actionCallback;
    /**
     * True while the voice-record label replaces text input; toggleAudioRecord and the panel
     * callback in initViews keep it in step with the label's visibility.
     */
    public boolean audioInputActive;
    /**
     * Last value passed to setHint; resetInput and the top button restore it, and the input_hint
     * string stands in when it is empty.
     */
    public String defaultHint;
    /**
     * Zero or below means no limit; the limit is checked only in sendMessage, never while typing.
     */
    public int maxLength;

    public TopicClickListener topicClickListener;

    /**
     * Passes a null topic listener, so in showTopicPrompt a tap in any state other than 1 only
     * runs its checks and notifies no one.
     */
    public ChatInputView(ChatActionCallback callback, View view, Fragment fragment, String chatType) {
        this(callback, view, fragment, chatType, null);
    }

    public ChatInputView(ChatActionCallback callback, View view,
                         Fragment fragment, String chatType, TopicClickListener topicClickListener) {
        // These fields are assigned before initViews is called because initViews reads context,
        // chatType and actionCallback.
        this.actionCallback = callback;
        this.chatType = chatType;
        this.topicClickListener = topicClickListener;
        this.context = view.getContext();
        initViews(view, fragment);
    }

    public interface TopicClickListener {
        /**
         * 话题点击回调
         *
         * @param topicId 话题标识
         */
        void onTopicClick(int topicId);
    }

    public interface EmoticonSelectListener {
        void onEmoticonSelected(EmoticonBean emoticonBean);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * Besides hiding the topic button, this re-evaluates the call buttons, because
     * updateVideoAudioButtons hides them while topicHidden is true.
     */
    public void setTopicHidden(boolean topicHidden) {
        this.topicHidden = topicHidden;
        if (topicButton != null) {
            topicButton.setVisibility(topicHidden ? View.GONE : View.VISIBLE);
        }
        updateVideoAudioButtons();
    }

    public void setGiftRedPointShown(boolean show) {
        pendingGiftRedPoint = show;
        updateGiftRedPoint();
    }

    /**
     * Does nothing when the red-point view was not found in the layout.
     */
    public final void updateGiftRedPoint() {
        if (giftRedPoint == null) {
            return;
        }
        giftRedPoint.setVisibility(pendingGiftRedPoint ? View.VISIBLE : View.GONE);
    }

    public void setGroupWealthVisible(boolean visible) {
        if (groupWealthButton != null) {
            groupWealthButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Example: a state of 0 or below hides the button, 1 shows it unselected, 2 shows it selected,
     * and 3 or more shows it unselected.
     */
    public void updateMuteAllState(int state) {
        if (muteAllButton != null) {
            muteAllButton.setVisibility(state < 1 ? View.GONE : View.VISIBLE);
            muteAllButton.setSelected(state == 2);
        }
    }

    /**
     * The tip text is set even when the layout is being hidden; an empty tip falls back to the
     * is_mute string.
     */
    public void showMuteTip(boolean visible, String tip) {
        if (muteTipLayout == null || muteTipText == null) {
            return;
        }
        muteTipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        muteTipText.setText(TextUtils.isEmpty(tip) ? context.getString(R.string.is_mute) : tip);
    }

    /**
     * With no bindingHelper yet this reports true; otherwise it returns the helper's b().
     */
    public boolean isBindingAvailable() {
        return bindingHelper == null || bindingHelper.b();
    }

    public boolean isBindingEnabled() {
        return bindingHelper != null && bindingHelper.a();
    }

    public void dismissBinding() {
        if (bindingHelper != null) {
            bindingHelper.c();
        }
    }

    /**
     * The label's visibility decides the direction. If the label is visible, the bar is in voice
     * mode and switches back to text. If it is hidden, the bar switches to voice mode and also
     * calls dismissBinding.
     */
    public void toggleAudioRecord() {
        if (audioRecordText == null || audioRecordButton == null) {
            return;
        }

        if (audioRecordText.getVisibility() == View.VISIBLE) { // 输入文字
            audioInputActive = false;
            audioRecordText.setVisibility(View.GONE);
            audioRecordButton.setImageResource(R.mipmap.icon_chat_voice);
        } else { // 输入语音
            audioInputActive = true;
            audioRecordText.setVisibility(View.VISIBLE);
            audioRecordButton.setImageResource(R.mipmap.icon_chat_input);
            //语音输入 关闭键盘
            dismissBinding();
        }
    }

    /**
     * A null or empty list only hides emojiTopLayout and leaves the adapter's old data in place.
     * Each call replaces the item click listener, which reads the tapped item from the adapter by
     * position and passes it on only when a select listener was given.
     */
    public void setEmoticons(List<EmoticonBean> emoticons, EmoticonSelectListener emoticonSelectListener) {
        if (emoticons == null || emoticons.isEmpty()) {
            emojiTopLayout.setVisibility(View.GONE);
            return;
        }
        emojiTopLayout.setVisibility(View.VISIBLE);
        emotionAdapter.setNewData(emoticons);
        emotionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (emoticonSelectListener != null) {
                emoticonSelectListener.onEmoticonSelected(emotionAdapter.getItem(position));
            }
        });
    }

    /**
     * 设置输入框最大长度 小于等于0 不做限制
     *
     * @param maxLength 最大长度
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * An empty hint shows input_hint but is still stored as defaultHint, so later restores fall
     * back in the same way.
     */
    public void setHint(String hint) {
        this.defaultHint = hint;
        messageEdit.setHint(TextUtils.isEmpty(hint) ? context.getString(R.string.input_hint) : hint);
    }

    /**
     * Creates the mention helper on first use, then hands it the emoji info with the flag set to
     * true.
     */
    public void bindTextWatcher(EmojiInfo emojiInfo) {
        initTextWatcher();
        promptHelper.insertInfo(emojiInfo, true);
    }

    /**
     * Creates promptHelper only once and registers it both as callback target and as a text
     * watcher; the null check keeps a second call from adding a duplicate watcher.
     */
    public final void initTextWatcher() {
        if (promptHelper == null) {
            promptHelper = new InputTextHelper(context, messageEdit);
            promptHelper.setCallback(this);
            messageEdit.addTextChangedListener(promptHelper);
        }
    }

    /**
     * Clearing the text first runs every registered watcher, which hides the send button. After
     * that the helper's own state is cleared and the top button is deselected, so the next message
     * is not sent with the topic flag.
     */
    public final void resetInput() {
        messageEdit.setText("");
        setHint(defaultHint);
        if (promptHelper != null) {
            promptHelper.clear();
        }
        if (topButton != null) {
            topButton.setSelected(false);
        }
    }

    public void onPause() {

    }

    public final void setEmptyViewVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks the proxy to scroll the message list with the flag set to true; nothing happens when
     * the callback or its proxy is missing.
     */
    public final void scrollToBottom() {
        if (actionCallback != null && actionCallback.getProxy() != null) {
            actionCallback.getProxy().scrollMessages(true);
        }
    }

    /**
     * Posting through the edit field defers the call: with scroll true it waits 200 ms, otherwise
     * it runs on the next pass. The soft input is shown only if DeviceUtil.isValid accepts the
     * context when the runnable actually runs.
     */
    public void showKeyboard(boolean scroll) {
        messageEdit.postDelayed(
                () -> {
                    if (DeviceUtil.isValid(context)) {
                        if (messageEdit != null) {
                            HighLightUtils.showSoftInput(messageEdit);
                        }
                    }
                },
                scroll ? 200 : 0);
    }

    /**
     * Dispatches on view id. Most buttons only forward a fixed action name with null data to the
     * proxy, and they do nothing when the callback or its proxy is missing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_send) {
            // 发送文本消息
            sendMessage();
        } else if (id == R.id.iv_image) {
            // 图片
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_image", null);
            }
        } else if (id == R.id.lottie_gift) {
            // 送礼物
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_gift", null);
            }
        } else if (id == R.id.iv_video) {
            // 视频通话
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_video", null);
            }
        } else if (id == R.id.iv_audio) {
            // 语音通话
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_audio", null);
            }
        } else if (id == R.id.iv_red_packet) {
            // 红包
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_send_red_packet", null);
            }
        } else if (id == R.id.iv_top) {
            // 置顶
            if (topButton == null) {
                return;
            }
            // Example: with topButton unselected and hintText set, a tap selects the button and
            // shows hintText; a second tap deselects it and restores defaultHint through setHint.
            boolean isSelected = topButton.isSelected();
            topButton.setSelected(!isSelected);
            if (!isSelected && !TextUtils.isEmpty(hintText)) {
                messageEdit.setHint(hintText);
            } else {
                setHint(defaultHint);
            }
        } else if (id == R.id.iv_emoji_btn) {
            //显示emoji
            emojiButton.setSelected(true);
            emotionButton.setSelected(false);
            // The two tab buttons and the two panels switch as a pair, so only one of emojiPicker
            // and emotionRecycler is visible at a time.
            emojiPicker.setVisibility(View.VISIBLE);
            emotionRecycler.setVisibility(View.GONE);
        } else if (id == R.id.iv_emotion_btn) {
            //显示表情
            emojiButton.setSelected(false);
            emotionButton.setSelected(true);
            emojiPicker.setVisibility(View.GONE);
            emotionRecycler.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_audio_record) {
            //语音输入
            if (TextUtils.equals(chatType, "SINGLE_CHAT")) {
                // In single chat the proxy handles voice input and the method returns; without a
                // proxy, control falls through to the local toggle below.
                if (actionCallback != null && actionCallback.getProxy() != null) {
                    actionCallback.getProxy().onClickAction("action_voice", null);
                    return;
                }
            }
            toggleAudioRecord();
        } else if (id == R.id.iv_group_wealth) {
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_group_wealth", null);
            }
        } else if (id == R.id.iv_fishpond) {
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_fishpond", null);
            }
        } else if (id == R.id.iv_group_mute_all) {
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_group_mute_all", null);
            }
        } else if (id == R.id.ll_mute_tip) {
            if (actionCallback != null && actionCallback.getProxy() != null) {
                actionCallback.getProxy().onClickAction("action_group_mute_all_tip", null);
            }
        }
    }

    /**
     * Every view looked up here is used without a null check, so the parent layout must contain
     * all of these ids. The image, red-packet and gift views are kept only as locals and are
     * reached afterwards only through onClick.
     */
    public final void initViews(View parent, Fragment fragment) {
        topContainer = parent.findViewById(R.id.top_container);
        audioRecordButton = parent.findViewById(R.id.iv_audio_record);
        audioRecordText = parent.findViewById(R.id.tv_audio_record);
        topButton = parent.findViewById(R.id.iv_top);
        sendButton = parent.findViewById(R.id.tv_send);
        messageEdit = parent.findViewById(R.id.et_message);
        ImageView imageButton = parent.findViewById(R.id.iv_image);
        emptyView = parent.findViewById(R.id.empty_view);
        fishpondButton = parent.findViewById(R.id.iv_fishpond);
        videoButton = parent.findViewById(R.id.iv_video);
        audioButton = parent.findViewById(R.id.iv_audio);
        topicButton = parent.findViewById(R.id.iv_topic);
        ImageView redPacketButton = parent.findViewById(R.id.iv_red_packet);
        LottieAnimationView giftLottie = parent.findViewById(R.id.lottie_gift);
        giftRedPoint = parent.findViewById(R.id.iv_gift_red_point);
        groupWealthButton = parent.findViewById(R.id.iv_group_wealth);
        muteAllButton = parent.findViewById(R.id.iv_group_mute_all);
        muteTipLayout = parent.findViewById(R.id.ll_mute_tip);
        muteTipText = parent.findViewById(R.id.tv_mute_tip);

        topButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        giftLottie.setOnClickListener(this);
        fishpondButton.setOnClickListener(this);
        redPacketButton.setOnClickListener(this);
        audioRecordButton.setOnClickListener(this);
        groupWealthButton.setOnClickListener(this);
        muteAllButton.setOnClickListener(this);
        muteTipLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // 初始化emoji布局
        topicIndicator = parent.findViewById(R.id.indicator);
        topicPager = parent.findViewById(R.id.view_pager);
        emojiTopLayout = parent.findViewById(R.id.cs_emoji_top);
        emojiPicker = parent.findViewById(R.id.view_emoji);
        emotionRecycler = parent.findViewById(R.id.rv_emotion);
        // Four-column grid whose item decoration comes from a builder given 10 dp converted to
        // pixels.
        emotionRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        d.j.a.r.a_2 dividerBuilder = d.j.a.r.a(context);
        dividerBuilder.a();
        dividerBuilder.a(DensityUtil.dp2px(context, 10));
        emotionRecycler.addItemDecoration(dividerBuilder.b());
        // The adapter starts empty; setEmoticons fills it later.
        emotionAdapter = new EmotionListAdapter(new ArrayList<>(), chatType);
        emotionRecycler.setAdapter(emotionAdapter);
        emojiButton = parent.findViewById(R.id.iv_emoji_btn);
        emotionButton = parent.findViewById(R.id.iv_emotion_btn);
        // The emoji tab starts selected, which matches the state set by onClick's iv_emoji_btn
        // branch.
        emojiButton.setSelected(true);
        emotionButton.setSelected(false);
        emojiButton.setOnClickListener(this);
        emotionButton.setOnClickListener(this);

        // 底部根据聊天类型显示不同样式按钮
        if (chatType == null) {
            chatType = "";
        }
        // GROUP_CHAT and the default branch create extraHandler and call actionCallback.getProxy()
        // directly, so actionCallback must be non-null for them. CHAT_ROOM creates no handler, so
        // the event forwarding methods do nothing in rooms.
        switch (chatType) {
            case "GROUP_CHAT":
                extraHandler = new ExtraChatHandler(fragment.getActivity(), parent, actionCallback.getProxy());
                redPacketButton.setVisibility(View.VISIBLE);
                giftLottie.setVisibility(View.VISIBLE);
                break;
            case "CHAT_ROOM":
                audioRecordButton.setVisibility(View.GONE);
                topButton.setVisibility(View.VISIBLE);
                topButton.setSelected(false);
                redPacketButton.setVisibility(View.VISIBLE);
                break;
            default:
                extraHandler = new ExtraChatHandler(fragment.getActivity(), parent, actionCallback.getProxy());
                // topicHidden is still false at this point, so the call buttons show unless
                // SwitchConfig disables calls.
                updateVideoAudioButtons();
                fishpondButton.setVisibility(View.VISIBLE);
                giftLottie.setVisibility(View.VISIBLE);
                break;
        }

        // This listener keeps scrollOffset current for the distance calculation registered on the
        // builder below.
        final RecyclerView recyclerView = parent.findViewById(R.id.rv_list);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    try {
                        // Example: a list height of 1000, bottom padding of 20 and a last-child
                        // bottom of 700 give a scrollOffset of 280 blank pixels; a list filled
                        // past its bottom gives a negative value.
                        int lastCount = recyclerView.getChildCount();
                        if (lastCount > 0) {
                            lastCount--;
                            int lastItemBottom = recyclerView.getChildAt(lastCount).getBottom();
                            int totalHeight = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                            scrollOffset = totalHeight - lastItemBottom;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        // All listeners are registered on the builder first, and bindingHelper is assigned from it
        // only after the last one.
        b_2.a_2 builder = new b_2.a_2(fragment);
        builder.a(new d.h.a.a.d.a_2() {
            @Override
            public int a(int bindingLayoutHeight) {
                //计算滚动距离时加上顶部布局高度
                int topHeight = topContainer != null ? topContainer.getHeight() : 0;
                // Example: bindingLayoutHeight 600, topHeight 50 and scrollOffset 280 return 600 -
                // 280 + 50 = 370; with a scrollOffset of 0 or below, the same inputs return 650.
                if (scrollOffset > 0) {
                    //列表底部有空白 减去空白高度
                    return bindingLayoutHeight - scrollOffset + topHeight;
                }
                return bindingLayoutHeight + topHeight;
            }

            @Override
            public int a() {
                return R.id.rv_list;
            }
        });
        // Scrolls only when the first flag is true; the second value is ignored.
        builder.a((isSameHeight, originHeight) -> {
            if (isSameHeight) {
                scrollToBottom();
            }
        });
        builder.a(new d.h.a.a.d.c.c_2() {
            @Override
            public void a() {
                setEmptyViewVisible(false);
            }

            @Override
            public void b() {
                scrollToBottom();
                setEmptyViewVisible(true);
            }

            @Override
            public void a(d.h.a.a.g.b.a_2 dataInterface) {
                setEmptyViewVisible(true);
                scrollToBottom();
                // btn_more asks the proxy for its more actions. iv_emoji and iv_topic both leave
                // voice mode by resetting the same fields toggleAudioRecord resets, but without
                // calling dismissBinding; only iv_emoji then forwards action_emoji.
                int triggerViewId = dataInterface.getBindingTriggerViewId();
                if (triggerViewId == R.id.btn_more) {
                    if (actionCallback != null && actionCallback.getProxy() != null) {
                        actionCallback.getProxy().onShowMoreAction();
                    }
                } else if (triggerViewId == R.id.iv_emoji) {
                    if (audioInputActive && audioRecordText != null && audioRecordButton != null) {
                        audioInputActive = false;
                        audioRecordText.setVisibility(View.GONE);
                        audioRecordButton.setImageResource(R.mipmap.icon_chat_voice);
                    }
                    if (actionCallback != null && actionCallback.getProxy() != null) {
                        actionCallback.getProxy().onClickAction("action_emoji", null);
                    }
                } else if (triggerViewId == R.id.iv_topic) {
                    if (audioInputActive && audioRecordText != null && audioRecordButton != null) {
                        audioInputActive = false;
                        audioRecordText.setVisibility(View.GONE);
                        audioRecordButton.setImageResource(R.mipmap.icon_chat_voice);
                    }
                }
            }

            // Left empty, so the keyboard-height values passed here have no effect on this view.
            @Override
            public void a(d.h.a.a.g.b.a_2 dataInterface,
                          boolean isPopup, int keyboardHeight, int width, int oldHeight, int newHeight) {
            }
        });
        bindingHelper = builder.a();
        messageEdit.addTextChangedListener(
                new TextWatcher() {
                    // Start and length of the latest change, saved in onTextChanged so that
                    // afterTextChanged can pass the changed range to EmoticonTextHelper.
                    private int editStart;
                    private int editCount;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        editStart = start;
                        editCount = count;
                        // The send button is visible only while the field holds any text.
                        boolean showSend = !TextUtils.isEmpty(s);
                        if (showSend) {
                            sendButton.setVisibility(View.VISIBLE);
                        } else {
                            sendButton.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            EmoticonTextHelper.replaceEmoticons(context, s, editStart, editCount);
                        }
                    }
                });
        emojiPicker.setListener(this);
    }

    /**
     * Checks run in this order: empty text, then length, then whether a proxy exists. When the
     * helper holds @ text, getAtText replaces the raw text in both checks. Example: with maxLength
     * 10, a 12-character message shows the limit toast and returns. Input is reset only after a
     * send reaches the proxy, so the text stays in place when there is none.
     */
    public final void sendMessage() {
        String msg = messageEdit.getText().toString();
        // Ensures promptHelper exists before it is read; creating it here also registers it as a
        // watcher.
        initTextWatcher();
        boolean isTxtAt = promptHelper.isAtText();
        //是否有输入特殊
        String sendMsg = isTxtAt ? promptHelper.getAtText() : msg;
        if (TextUtils.isEmpty(sendMsg)) {
            ToastHelper.show(context, context.getString(R.string.please_input_chat_content));
            return;
        }
        //发送信息校验
        if (maxLength > 0 && sendMsg.length() > maxLength) {
            ToastHelper.show(context, context.getString(R.string.chat_input_max_length, maxLength));
            return;
        }
        if (actionCallback != null && actionCallback.getProxy() != null) {
            boolean isTopicTxt = topButton != null && topButton.isSelected();
            // While the top button is selected, @ text is sent as a plain text message with the
            // topic flag rather than as an @ message.
            if (isTxtAt && !isTopicTxt) {
                //艾特消息 携带完整字符串 过滤后的字符串AT列表 id列表
                actionCallback.getProxy().sendTextAtMessage(promptHelper.getAtText(),
                        msg, promptHelper.getAtNames(), promptHelper.getAtIds());
            } else {
                actionCallback.getProxy().sendTextMessage(msg, isTopicTxt);
            }
            resetInput();
        }
    }

    /**
     * Only chats that created extraHandler forward events; CHAT_ROOM does not.
     */
    public void forwardEvent(ChatEvent chatEvent) {
        if (extraHandler != null) {
            extraHandler.handleChatEvent(chatEvent);
        }
    }

    public void forwardTopicEvent(TopicEvent event) {
        if (extraHandler != null) {
            extraHandler.handleTopicEvent(event);
        }
    }

    public void releaseExtraHandler() {
        if (extraHandler != null) {
            extraHandler.release();
        }
    }

    /**
     * The key "/DEL" deletes: it dispatches a key-down DEL event so the field removes text as a
     * keyboard delete would. Any other key replaces the current selection, or is inserted at the
     * cursor when start equals end; a negative start is clamped to 0.
     */
    @Override
    public void onEmojiSelected(String key) {
        if (messageEdit == null) {
            return;
        }
        Editable editable = messageEdit.getText();
        if (key.equals("/DEL")) {
            messageEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = messageEdit.getSelectionStart();
            int end = messageEdit.getSelectionEnd();
            editable.replace(Math.max(start, 0), end, key);
        }
    }

    /**
     * Sends the same key-down DEL event used by the "/DEL" key in onEmojiSelected.
     */
    @Override
    public void onDelete() {
        messageEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Schedules the keyboard to appear after 200 ms and then inserts the text at start at once;
     * length is not used.
     */
    @Override
    public void onTextAdd(String text, int start, int length) {
        if (messageEdit == null) {
            return;
        }
        showKeyboard(true);
        messageEdit.getEditableText().insert(start, text);
    }

    /**
     * Like onTextAdd, schedules the keyboard after a 200 ms delay, then edits the field
     * immediately.
     */
    @Override
    public void onTextDelete(int start, int length) {
        if (messageEdit == null) {
            return;
        }
        showKeyboard(true);
        messageEdit.getEditableText().replace(start, length + start - 1, "");
    }

    //============================================= topic ============================================

    public boolean topicHidden;

    /**
     * 显示聊天话聊话题
     *
     * @param singleTopicPrompt 获取的json数据
     * @param state             状态 为1时把话题内容追加到输入框
     */
    public void showTopicPrompt(SingleTopicPrompt singleTopicPrompt, int state) {
        // Null prompt data or an empty list returns before the indicator is touched, so the
        // previous pages stay.
        if (singleTopicPrompt == null
                || singleTopicPrompt.prompt_list == null
                || singleTopicPrompt.prompt_list.isEmpty()) {
            return;
        }

        // Indicator titles follow the order of prompt_list, so tab i names the adapter's page i.
        List<String> texts = new ArrayList<>();
        for (SingleTopicPrompt.SinglePromptList singlePromptList : singleTopicPrompt.prompt_list) {
            texts.add(singlePromptList.topic);
        }

        TopicIndicatorHelper.bind(context, topicIndicator, topicPager, texts,
                false, R.color.color_333333,
                DensityUtil.dp2px(context, 4), R.color.black_40,
                R.color.color_333333, DensityUtil.dp2px(context, 13), DensityUtil.dp2px(context, 16),
                Typeface.DEFAULT_BOLD, 3);

        topicPager.setAdapter(new TopicPromptAdapter(singleTopicPrompt.prompt_list, singlePromptList -> {
            // State 1 appends the prompt text to the field with no other checks. Any other state
            // needs an item with enableSend true and a last_number above 0 before the listener
            // receives the item's id; a last_number of 0 or below shows a toast instead.
            if (state == 1) {
                messageEdit.getText().append(singlePromptList.text);
            } else {
                if (singlePromptList == null || !singlePromptList.enableSend()) {
                    return;
                }
                if (singleTopicPrompt.last_number <= 0) {
                    ToastHelper.show(context, "今天已经给他发送过搭讪消息啦，明天再发吧");
                    return;
                }
                if (topicClickListener != null) {
                    topicClickListener.onTopicClick(singlePromptList.id);
                }
            }
        }));
    }

    /**
     * 按开关和话题状态显示或隐藏音频按钮、视频按钮
     */
    public final void updateVideoAudioButtons() {
        if (videoButton == null || audioButton == null) {
            return;
        }
        // The call buttons show only when SwitchConfig does not disable calls and topicHidden is
        // false; otherwise both are hidden together.
        if (!SwitchConfig.isCallDisabled() && !topicHidden) {
            audioButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.VISIBLE);
        } else {
            audioButton.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
        }
    }

    /**
     * true hides both the fishpond and topic buttons, and false shows both, overriding whatever
     * setTopicHidden last set on the topic button. topicHidden itself is left unchanged, so the
     * call buttons are unaffected.
     */
    public void setFishpondAndTopicVisible(boolean receive) {
        if (fishpondButton != null) {
            fishpondButton.setVisibility(receive ? View.GONE : View.VISIBLE);
        }
        if (topicButton != null) {
            topicButton.setVisibility(receive ? View.GONE : View.VISIBLE);
        }
    }
}
