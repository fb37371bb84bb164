/*
 * Single-method callback with no arguments, used to report a click.
 */
package com.pelvaren.camera.listener;

public interface OnClickListener {

    void onClick();
}
