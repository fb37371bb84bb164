/*
 * Statistics module provider type; statMainService is resolved by getStatProvider(), the others
 * are business statistics screens.
 */
package com.renrobex.base.router.provider;

import com.pelvaren.architecture.router.provider.IFragmentProvider;

public interface IStatProvider extends IFragmentProvider {
    
    String statMainService = "/stat/main/service";
    String statBusinessMain = "/stat/business/main";
    String statBusinessDetail = "/stat/business/detail";
    String statBusinessDetailShelfNo = "/stat/business/detailShelfNo";
}
