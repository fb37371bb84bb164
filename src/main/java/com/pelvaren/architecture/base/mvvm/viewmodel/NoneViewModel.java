/*
 * Concrete BaseViewModel typed to BaseRepository that only passes the given repository to the base
 * constructor.
 */
package com.pelvaren.architecture.base.mvvm.viewmodel;

import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;

public class NoneViewModel extends BaseViewModel<BaseRepository>{

    /**
     *
     * @param mModel model 数据来源，可提供远程数据或本地数据
     */
    public NoneViewModel(BaseRepository mModel) {
        super(mModel);
    }
}
