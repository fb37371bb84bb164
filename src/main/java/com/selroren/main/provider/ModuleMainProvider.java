package com.selroren.main.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.router.provider.IMainProvider;

/**
 * 主模块服务；主模块没有对外提供的Fragment
 */
@Route(path = "/main/main/service")
public class ModuleMainProvider implements IMainProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment createFragment(Object... objects) {
        return null;
    }
}
