package cn.lannenia.common.bean;

import java.util.List;

/**
 * An activity announced on the match page: while start_time is set the banner offers to apply (apply_prompt,
 * apply_button, apply_url); while only end_time is set it announces the running activity (start_prompt,
 * start_button, the pop rules). The banner stays show_time seconds.
 */
public class InitActivityBean {
    public long start_time;
    public long end_time;
    public long show_time;
    public String apply_prompt;
    public String apply_button;
    public String apply_url;
    public String start_prompt;
    public String start_button;
    public List<String> pop;
}
