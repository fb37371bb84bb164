package com.selroren.main;

import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.Toaster;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.router.manager.ModuleManager;
import com.pelvaren.architecture.router.manager.ModuleOptions;
import com.pelvaren.common.upload.upload.internal.OssManager;
import com.pelvaren.http.exception.ApiException;
import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.router.provider.IHomeProvider;
import com.renrobex.base.router.provider.IMainProvider;
import com.renrobex.base.router.provider.IMessageProvider;
import com.renrobex.base.router.provider.IMineProvider;
import com.renrobex.base.router.provider.IStatProvider;
import com.renrobex.base.update.XUpdateInit;
import com.renrobex.base.upload.OssUploadImpl;
import com.renrobex.base.utils.AppLifecycleTracker;
import com.renrobex.base.utils.StorageUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 应用入口：初始化存储、路由、各模块服务、上传、登录失效处理（页面栈由BaseAppActivity登记）；采集数据的SDK在用户同意隐私协议后再初始化
 */
public class MainApplication extends BaseApplication {
    /**
     * arouter-register插件在编译时登记的路由类，JVM上扫描dex找不到它们，所以在ARouter.init前手动登记
     */
    public static final String[] ROUTE_CLASSES = {
            "ARouter$$Root$$arouterapi",
            "ARouter$$Providers$$arouterapi",
            "ARouter$$Root$$main",
            "ARouter$$Providers$$main",
            "ARouter$$Root$$home",
            "ARouter$$Providers$$home",
            "ARouter$$Root$$mine",
            "ARouter$$Providers$$mine",
            "ARouter$$Root$$stat",
            "ARouter$$Providers$$stat",
            "ARouter$$Root$$message",
            "ARouter$$Providers$$message",
            "ARouter$$Root$$architecture",
            "ARouter$$Providers$$architecture",
    };

    public boolean sdkInitialized;

    // 列表刷新的头部和底部：SmartRefreshLayout没有头部时下拉和autoRefresh都不会触发刷新
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        registerRoutes();
        ARouter.init(this);
        ModuleManager.getInstance().setOptions(new ModuleOptions.ModuleBuilder(this)
                .addParam(IMainProvider.mainMainService, "com.selroren.main.provider.ModuleMainProvider")
                .addParam(IHomeProvider.homeMainService, "com.renrobex.home.provider.ModuleHomeProvider")
                .addParam(IMineProvider.mineMainService, "com.renrobex.mine.provider.ModuleMineProvider")
                .addParam(IStatProvider.statMainService, "com.renrobex.stat.provider.ModuleStatProvider")
                .addParam(IMessageProvider.messageMainService, "com.renrobex.message.provider.ModuleMessageProvider")
                .build());
        OssManager.ossUploadImpl = new OssUploadImpl();
        RequestManager.getInstance().getErrorSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRequestError, Throwable::printStackTrace);
        Toaster.init(this);
        if (StorageUtils.isUserAcceptProtocol()) {
            initSdk();
        }
    }

    /**
     * 同意隐私协议后才初始化的SDK（日志上传、版本更新）
     */
    public void initSdk() {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        XUpdateInit.initUpdate(this);
        new AppLifecycleTracker(this);
    }

    /**
     * 登录失效（303）时清除登录缓存并回到登录页
     */
    private void onRequestError(Throwable throwable) {
        if (throwable instanceof ApiException
                && ((ApiException) throwable).getCode() == ErrorCodeEnum.UN_LOGIN_OR_EXPIRED.getCode()) {
            AppCommonLogic.clearLoginCache();
            XbdRouter.forPath(IMainProvider.login)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigate(this);
        }
    }

    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : ROUTE_CLASSES) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
