package cn.lannenia.common.bean;

import java.util.ArrayList;

/** A text from the server with the parts to highlight and their colour (#RRGGBB, null for the caller's default). */
public class HighLightTextBean {
    public String text;
    public String hl_color;
    public ArrayList<String> hl_parts;
}
