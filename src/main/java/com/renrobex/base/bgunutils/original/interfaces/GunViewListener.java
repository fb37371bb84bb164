/*
 * Callback interface that receives a scan result as a GunInfo.
 */
package com.renrobex.base.bgunutils.original.interfaces;

import com.renrobex.base.bgunutils.original.bean.GunInfo;

public interface GunViewListener {

    void onGunInfo(GunInfo result);

}
