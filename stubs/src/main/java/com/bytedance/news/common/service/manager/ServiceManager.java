// Stand-in for ByteDance ServiceManager (com.bytedance.news.common.service.manager, not served): a
// registry of service implementations by interface.
package com.bytedance.news.common.service.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void registerService(Class<T> serviceClass, T service) {
        SERVICES.put(serviceClass, service);
    }

    /** The registered implementation, or null when none is. */
    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(SERVICES.get(serviceClass));
    }
}
