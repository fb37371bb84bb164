/*
 * Welfare module provider type; its only path is the service path that getWelfareProvider()
 * resolves.
 */
package com.renrobex.base.router.provider;

import com.pelvaren.architecture.router.provider.IFragmentProvider;

public interface IWelfareProvider extends IFragmentProvider {
    
    String welfareMainService = "/welfare/main/service";
}
