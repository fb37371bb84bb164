package com.pelvaren.common.printer.listener;

/**
 * Callback for a printer connection attempt; onResult reports the final outcome, success or
 * failure, with a message.
 */
public interface ConnectorListener {

    /**
     * Connect succeed.
     */
    void onConnected();

    /**
     * Get an address while connect.
     *
     * @param address The received address.
     */
    void onAddressReceived(String address);

    /**
     * Action completed.
     *
     * @param isSuccess          Whether the operation was successful.
     * @param msg                Result message.
     */
    void onResult(boolean isSuccess, String msg);
}
