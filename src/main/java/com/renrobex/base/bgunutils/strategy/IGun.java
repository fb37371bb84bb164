/*
 * Contract each scanner strategy fulfils: report its CompileType, register and unregister, start
 * and stop scanning, set a tagged running flag, and hold a result listener.
 */
package com.renrobex.base.bgunutils.strategy;

import com.renrobex.base.bgunutils.CompileType;
import com.renrobex.base.bgunutils.listener.OnResultListener;

public interface IGun {

    CompileType getType();

    void register();
    void unRegister();

    void startScan();
    void stopScan();

    void setRunning(boolean running, String tag);

    OnResultListener getResultListener();
    void setResultListener(OnResultListener listener);
}
