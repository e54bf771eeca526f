package app.dialog;

import androidx.fragment.app.DialogFragment;

/** A page opened over the voice room (a list, a setting); the room closes them all when it ends. */
public class RoomChildFragment extends DialogFragment {
    public void dismissPage() {
        dismissAllowingStateLoss();
    }
}
