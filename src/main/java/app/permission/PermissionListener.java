/*
 * Callback for a request: all granted, or denied with the denied names.
 */
package app.permission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
