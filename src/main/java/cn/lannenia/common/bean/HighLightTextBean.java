package cn.lannenia.common.bean;

import java.util.ArrayList;

/** A text with parts to show highlighted in the colour hl_color. */
public class HighLightTextBean {
    public String text;
    public String hl_color;
    public ArrayList<String> hl_parts;
}
