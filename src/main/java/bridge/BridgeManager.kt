/*
 * Holds the process-wide bridge service and its config. The config comes from the service when it
 * supplies one, or else from fixed defaults.
 */
package bridge

import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sdk.bridge.api.BridgeService

//建议实现 bridgeService定制 BridgeConfig
object BridgeManager {

    @JvmField
    var bridgeService: BridgeService? = ServiceManager.getService(BridgeService::class.java)

    @JvmField
    var bridgeConfig: BridgeConfig = bridgeService?.initBridgeConfig() ?: BridgeConfig(false,"nativeapp",true,false,false)

    @Deprecated("请使用 implements BridgeService 形式进行初始化,这样有利于懒加载,可以不用再 application 阶段初始化.")
    fun setBridgeConfig(bridgeConfig: BridgeConfig) {
        // The setter only takes effect when no service supplies its own config.
        if (bridgeService == null ||  bridgeService?.initBridgeConfig() == null){
            this.bridgeConfig = bridgeConfig
        }
    }
}
