/*
 * Connects the speech recognizer to a BaseStockInActivity: recognized text is passed with the
 * activity to the static BaseStockInActivity.onRecognizedText, and a cancel is handed to
 * SpeechRecognizerListenerHelper.onCancel.
 */
package com.renrobex.home.ui.stockin;

import com.pelvaren.iflytek.SpeechRecognizerListenerHelper;
import com.pelvaren.iflytek.SpeechRecognizerManager;

public final class StockInSpeechListener implements SpeechRecognizerManager.OnSpeechRecognizerListener {

    public final BaseStockInActivity activity;

    public StockInSpeechListener(BaseStockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpeechResult(String text) {
        BaseStockInActivity.onRecognizedText(activity, text);
    }

    @Override
    public void onCancel() {
        SpeechRecognizerListenerHelper.onCancel(this);
    }
}
