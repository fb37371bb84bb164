/*
 * Keeps one process-wide ModuleManager, created lazily through the nested holder class, which
 * holds the ModuleOptions that answer whether a provider name is registered. Options are set only
 * once: the first non-null value wins and later calls are ignored.
 */
package com.pelvaren.architecture.router.manager;

/**
 * 模块管理器
 */
public class ModuleManager {
    public ModuleOptions options;

    private ModuleManager() { }

    public static class ModuleManagerHolder {
        public static final ModuleManager instance = new ModuleManager();

        public static ModuleManager getInstance() {
            return instance;
        }
    }

    public static ModuleManager getInstance() {
        return ModuleManagerHolder.getInstance();
    }

    public void setOptions(final ModuleOptions options) {
        if (this.options != null) {
            return;
        }

        if (options == null) {
            return;
        }
        this.options = options;
    }

    public ModuleOptions getOptions() {
        return options;
    }

    public boolean hasModule(final String providerName) {
        // setOptions must first have received non-null options; while options is null, this call
        // throws a NullPointerException.
        return options.hasParam(providerName);
    }
}
