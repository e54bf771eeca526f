/*
 * Holds a sent message's text with a category name and icon, a reply count and an id, through
 * getters and setters.
 */
package cn.lannenia.maybe.bean;

public class BarrageSendBean {
    /**
     * Category name and icon start empty, while send_content starts as null.
     */
    public String cat_icon = "";
    public String cat_name = "";
    public long id;
    public int reply_count;
    public String send_content;

    public String getCat_icon() {
        return this.cat_icon;
    }

    public String getCat_name() {
        return this.cat_name;
    }

    public long getId() {
        return this.id;
    }

    public int getReply_count() {
        return this.reply_count;
    }

    public String getSend_content() {
        return this.send_content;
    }

    public void setCat_icon(String catIcon) {
        this.cat_icon = catIcon;
    }

    public void setCat_name(String catName) {
        this.cat_name = catName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReply_count(int replyCount) {
        this.reply_count = replyCount;
    }

    public void setSend_content(String sendContent) {
        this.send_content = sendContent;
    }
}
