/*
 * Receives the text an input connection builds around each commit.
 */
package com.pelvaren.custom.widget.edittext;

public interface OnPasteListener {

    void onPaste(String text);
}
