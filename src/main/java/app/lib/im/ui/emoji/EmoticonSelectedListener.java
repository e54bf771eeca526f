package app.lib.im.ui.emoji;

/** Hears the emoticon picker: an emoticon's name ("[微笑]") chosen, or delete. */
public interface EmoticonSelectedListener {
    void onEmoticonSelected(String emotionName);

    void onDelete();
}
