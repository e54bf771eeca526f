package cn.lannenia.im.custom.command;

/** The recharge-discount coupon an IM command message carries: its amount text, its tip and the link to recharge. */
public class RechargeCouponAttachment {
    public String reward_money_tip;
    public String reward_tip;
    public String schema_url;
}
