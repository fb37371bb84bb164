/*
 * Keeps a static list of supported device model names, filled once when the class loads.
 */
package com.renrobex.base.bgunutils.original;

import java.util.ArrayList;

public class GunOriginalManagerUtil {
    public static ArrayList<String> supportedModels = new ArrayList<>();

    static {
        // 支持的机型
        supportedModels.add("IWRIST i7");
        supportedModels.add("NLS-NFT10");
    }
}
