/*
 * Empty repository base whose type parameters only constrain a remote and a local data source.
 */
package com.pelvaren.architecture.base.mvvm.repository;

public class BaseRepositoryBoth<T extends IRemoteDataSource, R extends ILocalDataSource> extends BaseRepository {

}
