/*
 * Holds the data for one chat as public fields and turns its integer and string flags into yes/no
 * checks and a status label. Most checks read a single field. needPay combines isFriend, the
 * session role type and isCS. getLiveTag depends on testing isOnSeat before isInVoiceRoom.
 */
package cn.lannenia.maybe.bean.func;

import app.core.user.session.UserSession;

import cn.lannenia.common.bean.HighLightTextBean;
import cn.lannenia.im.bean.keep.ChatGuideInfoBean;
import cn.lannenia.im.bean.keep.FloatTipBean;
import cn.lannenia.im.bean.keep.ForbiddenWords;
import cn.lannenia.im.bean.keep.NoDiamondRemindTip;
import cn.lannenia.im.bean.keep.SingleTopicPrompt;
import cn.lannenia.maybe.bean.BannerBean;
import cn.lannenia.maybe.bean.UserInfo;

import com.example.work.bean.keep.OneKeyGiftBean;

import java.util.List;

public class ChatInfo {
    public boolean has_pay;
    public List<ForbiddenWords> forbidden_words;
    public List<BannerBean> ad_list;
    public List<String> random_tag_list;
    public FloatTipBean input_float_tip;
    public long voice_room_id;
    public int live_status;                //状态 0=不在房间 2=正在上麦
    /**
     * Starts as an empty string rather than null, so reading it before assignment returns a
     * non-null value.
     */
    public String next_not_read = "";
    public String distance_tag;
    public int show_card;                    // 是否显示名片 0=不显示 1=显示
    public String disable_send_audio_msg;
    public int friend_apply;                 // 是否申请过好友 0=未申请 1=已申请
    public int friend;                       // 是否加过好友 0=未加 1=已加
    public String online_status;             // 用户在线状态 ONLINE：在线 LIVING：直播
    public String online_status_desc;        // 在线状态描述
    public NoDiamondRemindTip no_diamond_remind_tip;
    public HighLightTextBean male_cost_tip;
    public HighLightTextBean male_refund_tip;
    public SendMsgLimit send_msg_limit;
    public UserInfo user;
    public boolean new_gift_flag;
    public ChatGuideInfoBean chat_guide_info;
    public ChatPrice chat_price;
    public SingleTopicPrompt topic_prompt;
    public OneKeyGiftBean one_key_gift;
    public CpRankEntrance cp_rank;          // cp亲密榜入口
    public CpSpaceEntrance cp_space;        // cp空间入口

    /**
     * 是否有申请加好友
     */
    public boolean hasApplyFriend() {
        // Only the value 1 counts as applied; any other value returns false, not just 0.
        return friend_apply == 1;
    }

    public boolean isFriend() {
        return friend == 1;
    }

    public String getOnlineStatus() {
        return online_status;
    }

    public String getOnlineStatusDesc() {
        return online_status_desc;
    }

    public boolean isOnline() {
        // Both ONLINE and LIVING count as online. The literal comes first, so a null status gives
        // false instead of throwing.
        return "ONLINE".equals(online_status) || "LIVING".equals(online_status);
    }

    public boolean needPay() {
        // All three conditions must hold: not a friend, a session role type other than 0, and not
        // the account matched by isCS. For example, a friend never needs to pay.
        return !isFriend() && UserSession.getRoleType() != 0 && !isCS();
    }

    // 客服账号
    public boolean isCS() {
        // A null user returns false before uid is read, so there is no NullPointerException.
        return user != null && user.uid == 4005674L;
    }

    public boolean hasBanner() {
        // A null list and an empty list both mean there is no banner.
        return ad_list != null && ad_list.size() > 0;
    }


    public boolean isInVoiceRoom() {
        // Any non-zero status counts as being in the room, so status 2 (on seat) is also in the
        // room.
        return live_status != 0;
    }

    public boolean isOnSeat() {
        return 2 == live_status;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public String getLiveTag() {
        // On-seat is checked first because every on-seat status also passes isInVoiceRoom. In the
        // reverse order the first label could never be returned. Status 0 gives the empty string.
        if (isOnSeat()) {
            return "\u8bed\u804a\u4e2d";
        } else if (isInVoiceRoom()) {
            return "\u623f\u95f4\u4e2d";
        }
        return "";
    }

    public boolean showCard() {
        return show_card == 1;
    }

    //是否有一键送礼
    public boolean hasOneKeyGift() {
        // Each level is null-checked in turn, and an empty gift list counts as having no one-key
        // gift.
        return one_key_gift != null && one_key_gift.gift_list != null && one_key_gift.gift_list.size() > 0;
    }
}
