package com.pelvaren.architecture.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * description: provider 基础接口，所有接口均需继承此接口
 */
public interface IBaseProvider extends IProvider {
}
