package app.lib.im.listener;

/** Hears taps on chat-list rows; the clickable item providers hold it. */
public interface ChatItemClickListener {
}
