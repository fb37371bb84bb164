/*
 * Reports a single switch; isEnabled returns false for every caller.
 */
package com.renrobex.base.constant;

public final class FeatureFlags {

    public static boolean isEnabled() {
        return false;
    }
}
