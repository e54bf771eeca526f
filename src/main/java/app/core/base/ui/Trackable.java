package app.core.base.ui;

/** A page that a BaseFragmentActivity hosts (a Fragment), reporting to the statistics as part of its host. */
public interface Trackable {
}
