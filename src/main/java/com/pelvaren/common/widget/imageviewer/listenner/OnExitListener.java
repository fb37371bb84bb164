/*
 * Single callback with no arguments, invoked when the viewer exits.
 */
package com.pelvaren.common.widget.imageviewer.listenner;

public interface OnExitListener {

    void onExit();
}
