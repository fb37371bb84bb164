/*
 * Declares a provider that builds one module's Fragment from arguments supplied by the caller.
 */
package com.pelvaren.architecture.router.provider;

import androidx.fragment.app.Fragment;

public interface IFragmentProvider extends IBaseProvider {

    /**
     * 获取某一模块的fragment
     */
    Fragment createFragment(Object... fragmentEntity);
}
