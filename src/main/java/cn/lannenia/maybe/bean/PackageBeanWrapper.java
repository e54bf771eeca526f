package cn.lannenia.maybe.bean;

/**
 * The answer to using a backpack item: a message, the item as it now is, and the decorations the user now has in
 * use (avatar dress, trend background, income animation, income background).
 */
public class PackageBeanWrapper {
    public String tip_msg;
    public PackageBean back_pack_data_item;
    public String avatar_dress;
    public String trend_background;
    public String income_animation;
    public Object income_bg;
}
