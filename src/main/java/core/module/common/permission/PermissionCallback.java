package core.module.common.permission;

/** The answer to a permission request: true when every permission asked for is granted. */
public abstract class PermissionCallback {
    public void onResult(boolean agree) {
    }
}
