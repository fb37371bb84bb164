/*
 * Abstract callback for an MTU change: one method gets the new MTU, the other an error code and
 * message.
 */
package com.pelvaren.common.bluetooth.callback;

import com.pelvaren.common.bluetooth.types.ErrorCode;

public abstract class BleMtuChangedCallback extends BleBaseCallback {

    public abstract void onMtuChanged(int mtu);

    public abstract void onMtuChangeFailed(ErrorCode errCode, String errMsg);
}
