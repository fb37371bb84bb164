/*
 * Static entry points that let other modules reach the home module's fragment and pages through
 * the router. Every method first calls hasModule with "/home/main/service" and stops early when it
 * reports false: getFragment returns null and the page methods do nothing. Otherwise getFragment
 * asks the home provider from the ServiceManager singleton to build the fragment. Each page method
 * fills an XbdBundle and passes the activity and requestCode to navigateForResult on a "/home/..."
 * route.
 */
package com.renrobex.base.router.service;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.renrobex.base.router.manager.ServiceManager;
import com.pelvaren.architecture.router.BaseProviderService;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;

import java.io.Serializable;

public class HomeService extends BaseProviderService {

    /**
     * Returns null when the home module check fails, so callers must handle a missing fragment;
     * params go unchanged to the provider's createFragment.
     */
    public static Fragment getFragment(Object... params) {
        if (!hasModule("/home/main/service")) {
            return null;
        }
        return ServiceManager.getInstance().getHomeProvider().createFragment(params);
    }

    /**
     * 打开选择快递品牌页面
     *
     * @param activity    页面
     * @param requestCode 请求码
     */
    public static void openBrand(Activity activity, int requestCode) {
        if (!hasModule("/home/main/service")) {
            return;
        }
        // An empty bundle is still attached, so the brand page gets no extras.
        XbdBundle bundle = new XbdBundle();
        XbdRouter.forPath("/home/express/brand")
                .withBundle(bundle)
                .navigateForResult(activity, requestCode);
    }

    /**
     * 打开编号类型管理页面
     */
    public static void openNumberTypeManager(Activity activity, int requestCode, Serializable data) {
        if (!hasModule("/home/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        // A null data object is left out, so the page finds no "data" extra rather than a null
        // one.
        if (data != null) {
            bundle.putSerializable("data", data);
        }
        XbdRouter.forPath("/home/numbertype/manager")
                .withBundle(bundle)
                .navigateForResult(activity, requestCode);
    }


    /**
     * 打开货架管理页面
     */
    public static void openShelfManager(Activity activity, int requestCode, Serializable data) {
        if (!hasModule("/home/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        if (data != null) {
            bundle.putSerializable("data", data);
        }
        XbdRouter.forPath("/home/shelf/manager")
                .withBundle(bundle)
                .navigateForResult(activity, requestCode);
    }

    /**
     * 打开入库设置页面
     */
    public static void openStockIn(Activity activity, int requestCode, int settingType) {
        if (!hasModule("/home/main/service")) {
            return;
        }
        XbdBundle bundle = new XbdBundle();
        // settingType goes in as a plain int under INTENT_KEY_ID_VALUE, with no range check.
        bundle.putInt("INTENT_KEY_ID_VALUE", settingType);
        XbdRouter.forPath("/home/setting/stockIn")
                .withBundle(bundle)
                .navigateForResult(activity, requestCode);
    }
}
