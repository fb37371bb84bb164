/*
 * Callback that reports the path of an image once it has been saved.
 */
package com.renrobex.base.bgunutils.listener;

public interface OnSaveImgListener {
    void onImageSaved(String path);
}
