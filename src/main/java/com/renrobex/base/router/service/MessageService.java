/*
 * Provides the message module's fragment: getFragment returns null when
 * hasModule("/message/main/service") reports false; otherwise the ServiceManager message provider
 * builds it from params.
 */
package com.renrobex.base.router.service;

import androidx.fragment.app.Fragment;

import com.renrobex.base.router.manager.ServiceManager;
import com.pelvaren.architecture.router.BaseProviderService;

public class MessageService extends BaseProviderService {

    public static Fragment getFragment(Object... params) {
        if (!hasModule("/message/main/service")) {
            return null;
        }
        return ServiceManager.getInstance().getMessageProvider().createFragment(params);
    }
}
