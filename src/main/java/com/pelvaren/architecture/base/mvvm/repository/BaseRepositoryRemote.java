/*
 * Empty repository base whose type parameter only constrains a remote data source type.
 */
package com.pelvaren.architecture.base.mvvm.repository;

public class BaseRepositoryRemote<T extends IRemoteDataSource> extends BaseRepository {


}
