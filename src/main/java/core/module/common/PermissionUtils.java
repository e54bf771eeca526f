/*
 * Checks runtime permissions directly and requests missing ones through a headless fragment added
 * to the activity. request stores the permissions and callback in the fragment's fields. The
 * fragment asks the system in onCreate, and its result handler reports to the callback and then
 * removes the fragment. openAppSettings sends the user to the app's system settings page.
 */
package core.module.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import core.module.common.permission.PermissionCallback;

/** Checks and requests runtime permissions. */
public class PermissionUtils {
    private static final String TAG = "permission_request";

    public static boolean hasAudioPermission(Context context) {
        return has(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasCameraPermission(Context context) {
        return has(context, Manifest.permission.CAMERA);
    }

    private static boolean has(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions not granted yet; the callback hears whether all of them are granted. */
    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        boolean all = true;
        // An empty permission list counts as all granted.
        for (String p : permissions) all &= has(activity, p);
        // When everything is already granted, or the activity cannot host a support fragment, the
        // callback runs at once with the current state and nothing is asked.
        if (all || !(activity instanceof FragmentActivity)) {
            callback.onResult(all);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // These are passed in fields, not arguments, so they are lost if the system recreates the
        // fragment.
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG)
                .commitAllowingStateLoss();
    }

    /** A headless fragment that asks for the permissions and hands the answer on. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are null after the system recreates the fragment. The fragment then only
            // removes itself, and the callback is never called.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Uses request code 1, which the result handler does not check.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            if (callback != null) callback.onResult(all);
            // The fragment is removed once answered, so a later request adds a new one under the
            // same tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Opens the system settings page of this app, where the user can grant what was refused. */
    public static void openAppSettings(Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
