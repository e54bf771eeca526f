package app.core.base.fragment;

import app.core.base.ui.Trackable;

/** The whole content of a BaseFragmentActivity page (a Fragment), which the page's createDelegate() gives. */
public interface FragmentDelegate extends Trackable {
}
