/*
 * Scanner strategy of type PHONE_NAME whose register and unRegister are empty. A barcode reaches
 * the listener when a Message with what 10 and a String obj is sent to its handler, which passes
 * the barcode on with null image data and path.
 */
package com.renrobex.base.bgunutils.strategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrobex.base.bgunutils.CompileType;
import com.renrobex.base.bgunutils.listener.OnResultListener;

import java.util.ArrayList;
import java.util.List;

public class JNGun extends BaseGun {

    public static List<String> barcodeTypes;

    static {
        barcodeTypes = new ArrayList<>();
        barcodeTypes.add("C40");
    }

    /**
     * Bound to the main looper, so onResult runs on the UI thread whichever thread sends the
     * message.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage (Message msg) {
            if(msg.what == 10){
                // A non-String obj throws ClassCastException here.
                String barcode = (String) msg.obj;
                // Copying the field once means a setResultListener(null) between the check and the
                // call cannot cause a NullPointerException.
                OnResultListener listener = resultListener;
                if(listener != null){
                    listener.onResult(barcode,null, null);
                }
            }
        }
    };

    public JNGun(Context context) {
        super(context);
    }

    @Override
    public void register() {

    }

    @Override
    public void unRegister() {

    }

    @Override
    public CompileType getType() {
        return CompileType.PHONE_NAME;
    }

}
