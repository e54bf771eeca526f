package app.module.im.message;

/** A message that keeps a status of its own on this device (e.g. what this user did with a CP express). */
public interface LocalStatusHolder {
    String localStatus();
}
