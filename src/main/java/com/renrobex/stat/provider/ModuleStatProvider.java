/*
 * Registered with ARouter under a service path, this provider hands out the stat module's fragment
 * through IStatProvider; createFragment forwards its arguments unchanged to
 * StatFragment.newInstance, and init does nothing.
 */
package com.renrobex.stat.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.router.provider.IStatProvider;
import com.renrobex.stat.StatFragment;

@Route(path = "/stat/main/service")
public class ModuleStatProvider implements IStatProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment createFragment(Object... param) {
        return StatFragment.newInstance(param);
    }
}
