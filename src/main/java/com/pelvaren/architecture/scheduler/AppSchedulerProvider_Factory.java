/*
 * Dagger factory for AppSchedulerProvider. create returns one shared factory held by the nested
 * holder class, while get and newInstance build a new provider on each call, so only the factory
 * itself is shared.
 */
package com.pelvaren.architecture.scheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppSchedulerProvider_Factory implements Factory<AppSchedulerProvider> {
  @Override
  public AppSchedulerProvider get() {
    return newInstance();
  }

  public static AppSchedulerProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AppSchedulerProvider newInstance() {
    return new AppSchedulerProvider();
  }

  public static final class InstanceHolder {
    public static final AppSchedulerProvider_Factory INSTANCE = new AppSchedulerProvider_Factory();

    public static AppSchedulerProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
