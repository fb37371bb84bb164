/*
 * Provides the welfare module's fragment: getFragment returns null when
 * hasModule("/welfare/main/service") reports false; otherwise the ServiceManager welfare provider
 * builds it from params.
 */
package com.renrobex.base.router.service;

import androidx.fragment.app.Fragment;

import com.renrobex.base.router.manager.ServiceManager;
import com.pelvaren.architecture.router.BaseProviderService;

public class WelfareService extends BaseProviderService {
    public static Fragment getFragment(Object... params) {
        if (!hasModule("/welfare/main/service")) {
            return null;
        }
        return ServiceManager.getInstance().getWelfareProvider().createFragment(params);
    }
}
