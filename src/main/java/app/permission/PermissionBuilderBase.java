/*
 * Fluent builder base whose setters return the subclass type T, so calls chain on the concrete
 * builder. The constructor fills the default close and confirm texts and an unspecified
 * orientation. Callers set the listener, permissions and deny message, and
 * PermissionRequestBuilder.request reads every field.
 */
package app.permission;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.pelrerio.shopperzIndia.R;

public abstract class PermissionBuilderBase<T extends PermissionBuilderBase> {

    public Context context;

    public String[] permissions;

    public CharSequence denyMessage;

    public CharSequence closeText;

    public CharSequence confirmText;

    public PermissionListener permissionListener;

    /**
     * SCREEN_ORIENTATION_UNSPECIFIED lets the system choose; no setter here changes it.
     */
    public int screenOrientation;

    public PermissionBuilderBase(Context context) {
        this.context = context;
        this.closeText = context.getString(R.string.tedpermission_close);
        this.confirmText = context.getString(R.string.tedpermission_confirm);
        this.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public T setPermissionListener(PermissionListener listener) {
        this.permissionListener = listener;
        // Unchecked cast, valid only while each subclass names itself as T, as
        // PermissionRequestBuilder does.
        return (T) this;
    }

    public T setDeniedMessage(CharSequence denyMessage) {
        this.denyMessage = denyMessage;
        return (T) this;
    }

    /**
     * The varargs array is stored as given; request rejects it if null or empty.
     */
    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }
}
