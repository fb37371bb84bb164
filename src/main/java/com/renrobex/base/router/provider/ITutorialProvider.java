/*
 * Tutorial module provider type; its only path is the service path that getTutorialProvider()
 * resolves.
 */
package com.renrobex.base.router.provider;

import com.pelvaren.architecture.router.provider.IFragmentProvider;

public interface ITutorialProvider extends IFragmentProvider {
    
    String tutorialMainService = "/tutorial/main/service";
}
