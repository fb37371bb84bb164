/*
 * Hands out one shared instance of each feature module's provider, looking each one up through
 * XbdRouter by that module's main service path the first time its getter is called and keeping it
 * in a field after that. Callers reach the manager through getInstance(), which returns the
 * holder's single instance. Building that instance calls ARouter's inject on it, so ARouter must
 * be initialized before the first call, or getInstance() on ARouter throws.
 */
package com.renrobex.base.router.manager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrobex.base.router.provider.IHomeProvider;
import com.renrobex.base.router.provider.IMessageProvider;
import com.renrobex.base.router.provider.IMineProvider;
import com.renrobex.base.router.provider.IStatProvider;
import com.renrobex.base.router.provider.ITutorialProvider;
import com.renrobex.base.router.provider.IWelfareProvider;
import com.pelvaren.architecture.router.XbdRouter;

public class ServiceManager {

    /**
     * Holder idiom: the JVM initializes this class, and so builds INSTANCE, only when it is first
     * touched, which gives lazy, thread-safe creation without any locking.
     */
    public static final class ServiceManagerHolder {

        public static final ServiceManager INSTANCE = new ServiceManager();

        public static ServiceManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Delegates to the holder, so the first call here is what triggers construction and the
     * ARouter injection.
     */
    public static ServiceManager getInstance() {
        return ServiceManagerHolder.getInstance();
    }

    public IHomeProvider homeProvider;

    public IMessageProvider messageProvider;

    /**
     * Looks the provider up on first use and caches it. If navigate() yields null, the field stays
     * null and the next call looks it up again. A result of another type fails the cast with
     * ClassCastException.
     */
    public IHomeProvider getHomeProvider() {
        if (homeProvider == null) {
            homeProvider = (IHomeProvider) XbdRouter.forPath(IHomeProvider.homeMainService).navigate();
        }

        return homeProvider;
    }

    public IMessageProvider getMessageProvider() {
        if (messageProvider == null) {
            messageProvider = (IMessageProvider) XbdRouter.forPath(IMessageProvider.messageMainService).navigate();
        }

        return messageProvider;
    }

    /**
     * Same lazy pattern as the getters above, each keyed by the service path constant declared on
     * its own interface.
     */
    public IMineProvider getMineProvider() {
        if (mineProvider == null) {
            mineProvider = (IMineProvider) XbdRouter.forPath(IMineProvider.mineMainService).navigate();
        }

        return mineProvider;
    }

    public IStatProvider getStatProvider() {
        if (statProvider == null) {
            statProvider = (IStatProvider) XbdRouter.forPath(IStatProvider.statMainService).navigate();
        }

        return statProvider;
    }

    public ITutorialProvider getTutorialProvider() {
        if (tutorialProvider == null) {
            tutorialProvider = (ITutorialProvider) XbdRouter.forPath(ITutorialProvider.tutorialMainService).navigate();
        }

        return tutorialProvider;
    }

    public IWelfareProvider getWelfareProvider() {
        if (welfareProvider == null) {
            welfareProvider = (IWelfareProvider) XbdRouter.forPath(IWelfareProvider.welfareMainService).navigate();
        }

        return welfareProvider;
    }

    /**
     * Cached providers, declared after the getters but filled in the same lazy way. Being public,
     * they can be read or overwritten directly, which skips the lookup.
     */
    public IMineProvider mineProvider;

    public IStatProvider statProvider;

    public ITutorialProvider tutorialProvider;

    public IWelfareProvider welfareProvider;

    /**
     * ARouter.getInstance().inject(this) asks ARouter to populate this object's injectable fields;
     * it runs once per constructed instance.
     */
    public ServiceManager() {
        ARouter.getInstance().inject(this);
    }
}
