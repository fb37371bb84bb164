/*
 * Forwards each camera lifecycle callback to a listener held through a soft reference, so the
 * wrapper does not pin it. Once the garbage collector clears the referent, each call returns
 * without doing anything.
 */
package com.pelvaren.camera.callback;

import java.lang.ref.SoftReference;

public class CameraInterfaceCallBackWrapper extends SoftReference<ICameraInterfaceCallBack> implements ICameraInterfaceCallBack {

    public CameraInterfaceCallBackWrapper(ICameraInterfaceCallBack referent) {
        super(referent);
    }


    @Override
    public void onCameraOpened() {
        if(get() == null)return;
        get().onCameraOpened();
    }

    @Override
    public void onCameraReleased() {
        if(get() == null)return;
        get().onCameraReleased();
    }

    @Override
    public void onPreviewStarted() {
        if(get() == null)return;
        get().onPreviewStarted();
    }
}
