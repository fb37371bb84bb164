/*
 * Reports whether a provider name has been registered, by asking the process-wide ModuleManager
 * for the answer held in its options.
 */
package com.pelvaren.architecture.router;

import com.pelvaren.architecture.router.manager.ModuleManager;

public class BaseProviderService {

    public static boolean hasModule(
            final String providerName) {
        return ModuleManager.getInstance().hasModule(providerName);
    }
}
