/*
 * Sends tagged log calls to a pluggable ILog sink and drops any call whose level number is below
 * the configured threshold. Until setLogger receives a non-null sink, every call does nothing.
 */
package com.bytedance.labcv.bytedcertsdk.utils

object BLog {

    private var logger: ILog? = null
    /**
     * Threshold compared in each method: with the default 3, v (needs <= 2) is suppressed while d,
     * i, w and e pass; raising it to 6 leaves only e.
     */
    private var logLevel: Int = 3

    fun getLogger(): ILog? = logger

    fun getLogLevel(): Int = logLevel

    /**
     * Replaces the sink; passing null stops all output.
     */
    fun setLogger(logger: ILog?) {
        logger.let {
            this.logger = logger
        }
    }
    fun setLogLevel(level: Int){
        logLevel = level
    }

    @JvmStatic
    fun v(tag: String?, message: String) {
        if(logLevel <= 2){
            logger?.v(tag, message)
        }
    }

    @JvmStatic
    fun d(tag: String?, message: String) {
        if(logLevel <= 3){
            logger?.d(tag, message)
        }
    }

    @JvmStatic
    fun i(tag: String?, message: String) {
        if(logLevel <= 4){
            logger?.i(tag, message)
        }
    }

    @JvmStatic
    fun w(tag: String?, message: String) {
        if(logLevel <= 5){
            logger?.w(tag, message)
        }
    }

    @JvmStatic
    fun e(tag: String?, message: String) {
        if(logLevel <= 6){
            logger?.e(tag, message, null)
        }
    }

    @JvmStatic
    fun e(tag: String?, message: String, throwable: Throwable?) {
        if(logLevel <= 6){
            logger?.e(tag, message, throwable)
        }
    }
}
