/*
 * Abstract callback for a read: success delivers the bytes read, failure an error code and
 * message.
 */
package com.pelvaren.common.bluetooth.callback;

import com.pelvaren.common.bluetooth.types.ErrorCode;

public abstract class BleReadCallback extends BleBaseCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailed(ErrorCode errCode, String errMsg);

}
