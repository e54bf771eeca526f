/*
 * Holds a floating popup command, type 40 with key FLOAT_SCREEN_MSG. Its look, text, display time,
 * click schema and highlighted spans are public fields with bean-style accessors. getDesc gives an
 * empty summary whatever the sender.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

/**
 * 悬浮窗弹窗消息
 */

public class FloatScreenMsgAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 40;
    }

    @Override
    public String getMsgType() {
        return "FLOAT_SCREEN_MSG";
    }

    @Override
    public String getDesc(boolean sentByMe) {
        return "";
    }

    /**
     * One highlighted span: the text to mark, its color and a schema of its own, separate from the
     * popup-wide schema field below.
     */
    public static class HighlightBean {
        public String text;
        public String color;
        public String schema;
    }

    /**
     * bg_img : 背景图
     * message : 弹框文字
     * btn_text : 底部按钮文字
     * border_color : 边框色
     * start_color : 渐变色起始色
     * end_color : 渐变色终止色
     * icon : 图标
     * duration_ms : 展示时长(毫秒)
     * schema : 点击事件
     * hl_texts : 高亮文字
     */

    public String bg_img;
    public String message;
    public String btn_text;
    public String border_color;
    public String start_color;
    public String end_color;
    public String icon;
    /**
     * A long in milliseconds; an instance where it is never set keeps the default 0.
     */
    public long duration_ms;
    public String schema;
    /**
     * Null until set; setHl_texts stores the given list reference as is, so later changes to that
     * list show through getHl_texts.
     */
    public List<HighlightBean> hl_texts;

    /**
     * Each getter and setter reads or writes its public field directly, so field access and
     * accessor calls always see the same value.
     */
    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getBorder_color() {
        return border_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }

    public String getStart_color() {
        return start_color;
    }

    public void setStart_color(String start_color) {
        this.start_color = start_color;
    }

    public String getEnd_color() {
        return end_color;
    }

    public void setEnd_color(String end_color) {
        this.end_color = end_color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getDuration_ms() {
        return duration_ms;
    }

    public void setDuration_ms(long duration_ms) {
        this.duration_ms = duration_ms;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public List<HighlightBean> getHl_texts() {
        return hl_texts;
    }

    public void setHl_texts(List<HighlightBean> hl_texts) {
        this.hl_texts = hl_texts;
    }
}
