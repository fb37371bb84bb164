/*
 * Receives the outcome of an authentication: a pass flag, a pay code and an integer-string code
 * pair.
 */
package com.renrobex.base.auth.callback;

import android.util.Pair;

/**
 * 回调
 */
public interface AuthCallback {
    void onAuthResult(boolean pass, String payCode, Pair<Integer, String> code);
}
