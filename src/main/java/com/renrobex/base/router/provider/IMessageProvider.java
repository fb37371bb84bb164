/*
 * Message module provider type with two paths: the service path that getMessageProvider() resolves
 * and the message detail target.
 */
package com.renrobex.base.router.provider;

import com.pelvaren.architecture.router.provider.IFragmentProvider;

public interface IMessageProvider extends IFragmentProvider {
    
    String messageMainService = "/message/main/service";
    String messageDetail = "/message/detail";

}
