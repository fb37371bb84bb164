// Stand-in for XXPermissions (com.hjq.permissions, not served): result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** @param all whether every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never whether the user chose "don't ask again" for them */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
