/*
 * Adapts MSManagerUtils to the SecurityManager interface. init configures and starts the library,
 * then requests a token for the appId. The token is delivered through the data observer, which
 * stores it, logs the time since startTime and forwards it to the optional callback. report works
 * only after a successful init; otherwise it logs a warning.
 */
package com.bytedance.labcv.bytedcertsdk.security

import android.content.Context
import com.bytedance.labcv.bytedcertsdk.utils.BLog
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils
import com.volcengine.mobsecBiz.metasec.ml.MSConfig
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils
import risk.SecurityManager

class SecurityHandler : SecurityManager {
    private var token = ""
    private var startTime: Long = 0
    private var appId = ""

    /**
     * Volatile so the flag written by init is visible to report on other threads.
     */
    @Volatile
    private var initialized = false

    private fun buildConfig(config: SecurityConfig, function: ((String) -> Unit)?): MSConfig {
        // mode 1 uses the shorter value, every other mode the longer one
        val httpTimeout = when (config.mode) {
            1 -> 290
            else -> 99999
        }
        val msConfig = MSConfig.Builder(config.appId, config.licence, httpTimeout)
            .setChannel("default")
            .addDataObserver { token ->
                this.token = token
                EventLogUtils.onSecurityEndEvent(System.currentTimeMillis() - startTime)
                function?.invoke(this.token)
            }
            .build()
        return msConfig
    }


    override fun init(
        context: Context,
        config: SecurityConfig,
        startTime: Long,
        function: ((String) -> Unit)?
    ): Int {
        BLog.i("SecurityHandler", "isInit: ${this.initialized}")
        // Returns -2 after an earlier successful init, -1 if library init fails and 0 on success;
        // a failed init leaves the flag clear, so init can be called again.
        return if (this.initialized) {
            -2
        } else {
            this.startTime = startTime
            this.appId = config.appId
            val ret = MSManagerUtils.init(context, buildConfig(config, function))
            // Runs whether or not the library init returned true.
            MSManagerUtils.initToken(this.appId)
            if (ret) {
                this.initialized = true
                 0
            } else {
                -1
            }
        }
    }

    override fun report(scene: String) {
        if (this.initialized && this.appId.isNotEmpty()) {
            MSManagerUtils.get(this.appId).report(scene)
        } else {
            BLog.w(
                "SecurityHandler",
                "report fail isInit:${this.initialized} appId empty:${this.appId.isEmpty()}"
            )
        }
    }
}
