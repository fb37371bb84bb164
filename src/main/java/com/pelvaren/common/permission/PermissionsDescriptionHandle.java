/*
 * Maps a permission label to explanatory text, never returning null.
 */
package com.pelvaren.common.permission;

import android.content.Context;

import androidx.annotation.NonNull;

public interface PermissionsDescriptionHandle {

    @NonNull
    String describePermission(Context context, String msg);

}
