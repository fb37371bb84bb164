/*
 * Route paths of the main module, from splash and login through registration; mainMainService
 * names the module's provider service, the others its screens.
 */
package com.renrobex.base.router.provider;

import com.pelvaren.architecture.router.provider.IFragmentProvider;

public interface IMainProvider extends IFragmentProvider {
    
    String mainMainService = "/main/main/service";
    String splash = "/main/splash";
    String mainHome = "/main/main";
    String login = "/main/login";
    String updatePwd = "/main/updatePwd";
    String register = "/main/register";
    String registerImprove = "/main/register/improve";
}
