package app.dialog;

/** A group action that failed, as GroupActionListener.onError hears it. */
public class GroupActionError {
}
