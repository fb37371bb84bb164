/*
 * Carries a Context and a table mapping names to class names, filled through the nested
 * ModuleBuilder and wrapped into a ModuleOptions by build. ModuleOptions copies nothing: it keeps
 * a reference to its builder and forwards every lookup to it, so params added to the builder after
 * build are still seen.
 */
package com.pelvaren.architecture.router.manager;

import android.content.Context;

public class ModuleOptions {
    public ModuleBuilder builder;

    /**
     * Private, so instances come only from ModuleBuilder.build.
     */
    private ModuleOptions(final ModuleBuilder builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return ModuleBuilder.getContext(builder);
    }

    public String getParam(final String name) {
        return builder.getParam(name);
    }

    public boolean hasParam(final String name) {
        return builder.hasParam(name);
    }

    public static class ModuleBuilder {
        public Context context;
        public ImmutableMap params;

        public static Context getContext(final ModuleBuilder builder) {
            return builder.context;
        }

        public ModuleBuilder(final Context context) {
            this.context = context;
            params = new ImmutableMap();
        }

        public ModuleBuilder addParam(final String name, final String className) {
            // ImmutableMap.put drops pairs with a null or empty name or class name, so hasParam
            // stays false for them.
            params.put(name, className);
            return this;
        }

        public ModuleOptions build() {
            return new ModuleOptions(this);
        }

        public boolean hasParam(final String name) {
            return params.contains(name);
        }

        public String getParam(final String name) {
            return params.get(name);
        }
    }
}
