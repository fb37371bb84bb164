/*
 * Empty class that makes a repository both a BaseModel and an IRepository.
 */
package com.pelvaren.architecture.base.mvvm.repository;

import com.pelvaren.architecture.base.mvvm.model.BaseModel;

public class BaseRepository extends BaseModel implements IRepository {

}
