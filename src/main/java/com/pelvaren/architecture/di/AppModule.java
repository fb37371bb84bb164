/*
 * Hilt module in the singleton component that binds the SchedulerProvider interface to
 * AppSchedulerProvider.
 */
package com.pelvaren.architecture.di;

import com.pelvaren.architecture.scheduler.AppSchedulerProvider;
import com.pelvaren.architecture.scheduler.SchedulerProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * 项目通用依赖注入管理
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class AppModule {

    @Binds
    @Singleton
    public abstract SchedulerProvider bindSchedulers(AppSchedulerProvider appSchedulerProvider);
}
