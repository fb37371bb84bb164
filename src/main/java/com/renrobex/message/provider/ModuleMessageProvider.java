/*
 * Exposes the message screen to other modules through a router path. createFragment forwards its
 * arguments unchanged to MessageFragment.newInstance, and init does nothing.
 */
package com.renrobex.message.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.router.provider.IMessageProvider;
import com.renrobex.message.MessageFragment;

// 实现接口
@Route(path = "/message/main/service")
public class ModuleMessageProvider implements IMessageProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment createFragment(Object... args) {
        return MessageFragment.newInstance(args);
    }
}
