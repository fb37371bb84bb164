/*
 * Empty repository base whose type parameter only constrains a local data source type.
 */
package com.pelvaren.architecture.base.mvvm.repository;

public class BaseRepositoryLocal<T extends ILocalDataSource> extends BaseRepository {

}
