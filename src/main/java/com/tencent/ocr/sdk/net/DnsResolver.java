/*
 * Resolves one host name to an address on whichever thread runs it, leaving the result in
 * resolvedAddress for the caller to read afterward; a failed lookup is logged in debug mode and
 * leaves the field null.
 */
package com.tencent.ocr.sdk.net;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.utils.DebugConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DnsResolver implements Runnable {
    public final String host;
    public InetAddress resolvedAddress;

    public DnsResolver(String host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            InetAddress address = InetAddress.getByName(host);
            // The successful write happens under this object's monitor, so a reader synchronizing
            // on this resolver sees it.
            synchronized (this) {
                resolvedAddress = address;
            }
        } catch (final UnknownHostException e) {
            if (DebugConfig.DebugConfigHolder.INSTANCE.enabled) {
                AiLog.error("DnsResolver", "UnknownHostException " + host + " e: " + e.getLocalizedMessage());
            }
            resolvedAddress = null;
        }
    }

}
