/*
 * Scanner strategy of type PHONE_NAME with empty register and unRegister and the inherited no-op
 * scan methods. supportedTypes is a static, mutable list filled with two strings when the class
 * loads.
 */
package com.renrobex.base.bgunutils.strategy;

import android.content.Context;

import com.renrobex.base.bgunutils.CompileType;

import java.util.ArrayList;
import java.util.List;

public class ZLGun extends BaseGun {

    public static List<String> supportedTypes;

    static {
        supportedTypes = new ArrayList<>();
        supportedTypes.add("N2S000");
        supportedTypes.add("N5");
    }

    public ZLGun(Context context) {
        super(context);
    }

    @Override
    public CompileType getType() {
        return CompileType.PHONE_NAME;
    }

    @Override
    public void register() {

    }

    @Override
    public void unRegister() {

    }
}
