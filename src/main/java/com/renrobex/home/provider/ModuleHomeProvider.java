/*
 * Exposes the home module as an ARouter service at /home/main/service. createFragment passes its
 * arguments unchanged to HomeFragment.newInstance, and init does nothing.
 */
package com.renrobex.home.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.router.provider.IHomeProvider;
import com.renrobex.home.ui.HomeFragment;

/**
 * 类描述：暴露首页模块服务。
 **/
@Route(path = "/home/main/service")
public class ModuleHomeProvider implements IHomeProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment createFragment(Object... params) {
        return HomeFragment.newInstance(params);
    }
}
