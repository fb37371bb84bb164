/*
 * Hands a stored pending-upload bean to edit and a listener that persists it.
 */
package com.pelvaren.common.upload.upload.update;

import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;

public interface IUpdateBeanCallback {

    void onBeanReady(OssPendingUploadBean bean, IUpdateBeanListener updateBeanListener);
}
