package cn.lannenia.maybe.bean;

/** EventBus event: whether there are new gifts to point out (the gift button's red dot). */
public class GiftNewFlagEvent {
    public boolean newGiftFlag;

    public GiftNewFlagEvent(boolean newGiftFlag) {
        this.newGiftFlag = newGiftFlag;
    }
}
