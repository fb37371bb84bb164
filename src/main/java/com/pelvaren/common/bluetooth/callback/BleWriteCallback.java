/*
 * Abstract write callback; SplitWriter uses it for each packet and for the overall result.
 */
package com.pelvaren.common.bluetooth.callback;

import com.pelvaren.common.bluetooth.types.ErrorCode;

public abstract class BleWriteCallback extends BleBaseCallback {

    public abstract void onWriteSuccess();

    public abstract void onWriteFailed(ErrorCode errCode, String errMsg);

}
