package app.core.main.message.bean;

/** One system notice to the user: its title, text and time (ms). */
public class SystemNotice {
    public long id;
    public String title;
    public String content;
    public long create_time;
}
