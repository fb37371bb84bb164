/*
 * Router-registered provider that builds this module's main fragment: createFragment forwards all
 * its arguments unchanged to MineFragment.newInstance, and init does nothing.
 */
package com.renrobex.mine.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.router.provider.IMineProvider;
import com.renrobex.mine.MineFragment;

@Route(path = "/mine/main/service")
public class ModuleMineProvider implements IMineProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public Fragment createFragment(Object... objects) {
        return MineFragment.newInstance(objects);
    }
}
