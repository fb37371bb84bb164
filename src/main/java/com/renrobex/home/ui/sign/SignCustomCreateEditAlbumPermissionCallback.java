/*
 * Handles the result of an album permission request for SignCustomCreateEditActivity: a grant
 * calls the activity's static openAlbum with the held activity, and a denial passes the denied
 * list, tips and never-ask flag to PermissionDenyHandler.
 */
package com.renrobex.home.ui.sign;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;

import java.util.List;

public final class SignCustomCreateEditAlbumPermissionCallback implements XOnPermissionsCallBack {
  public final SignCustomCreateEditActivity activity;

  public SignCustomCreateEditAlbumPermissionCallback(SignCustomCreateEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionDenied(List denied, String tips,
      boolean neverAskAgain) {
    PermissionDenyHandler.showDenyMessage(this, denied, tips, neverAskAgain);
  }

  @Override
  public final void onPermissionGranted() {
    SignCustomCreateEditActivity.openAlbum(activity);
  }
}
