/*
 * Runs one JavaScript bridge call as a Runnable. It looks up the named bridge for the web view, or
 * the host when there is no web view, and then answers with a not-found result, a parameter result
 * or the bridge's own result. Each failure path sends its result to bridgeContext first, then
 * reports an APM event with the elapsed time, the page URL and the activity package when known.
 * The jsCall category value tells the outcomes apart.
 */
package bridge.invoke

import androidx.lifecycle.Lifecycle
import app.callback.BridgeContext
import bridge.BridgeManager
import model.BridgeResult
import registry.BridgeRegistry
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sdk.bridge.a_2
import com.bytedance.services.apm.api.IApmAgent
import org.json.JSONObject

/**
 * startTimeMillis is subtracted from System.currentTimeMillis() for every time-cost metric, so it
 * must come from the same clock.
 */
class BridgeCallTask(val bridgeName: String, val bridgeContext: BridgeContext, val lifecycle: Lifecycle, val params: JSONObject, val startTimeMillis: Long): Runnable {

  override fun run() {
    // The host is the lookup target only when getWebView() returns null.
    val bridgeCall = BridgeRegistry.INSTANCE.getBridgeInfo(bridgeName, bridgeContext.getWebView() ?: bridgeContext.getHost(), lifecycle)
    val webPageUrl = bridgeContext.getWebView()?.url ?: bridgeContext.getHost()?.getUrl()
    val activity = bridgeContext.findActivity()
    // A null lookup means nothing is registered under bridgeName for that target, so the caller
    // gets a method-not-found result, reported as jsCall 2.
    if (bridgeCall == null) {
      bridgeContext.sendResult(BridgeResult.ResultFactory.createMethodNotFoundResult())
      val error = JSONObject().apply {
        webPageUrl?.let { put("error_url", "webPageUrl =  $it") }
        activity?.let { put("error_activity", "activity = ${it.packageName}") }
        put("error_msg", "js call error with method not found, bridgeName =  $bridgeName")
      }
      val extraMetric = JSONObject().apply {
        put("js_call_not_found_time_cost_time_cost", System.currentTimeMillis() - startTimeMillis)
      }
      val category = JSONObject().apply {
        put("jsCall", 2)
      }
      ServiceManager.getService(IApmAgent::class.java)?.monitorEvent("component_bridge_sdk_monitor", category, extraMetric, error)
      with(BridgeRegistry.INSTANCE) {
        if (BridgeManager.bridgeConfig?.isDebug() == true) {
          // Debug message; built but not emitted
          StringBuilder().append("JsBridgeRegistry").append(" - ").append("Bridge method not exist.")
        }
      }
    } else {
      val methodInfo = bridgeCall.listener
      // A non-null return is sent back as the result and reported as jsCall 5, and the bridge is
      // not invoked; only a null return lets the call go ahead.
      val paramsResult = a_2.g.a(params, methodInfo.paramInfos)
      if (null != paramsResult) {
        bridgeContext.sendResult(paramsResult)
        val error = JSONObject().apply {
          webPageUrl?.let { put("error_url", "webPageUrl =  $it") }
          activity?.let { put("error_activity", "activity = ${it.packageName}") }
          put("error_msg", "js call error with no params, bridgeName =  $bridgeName")
        }
        val extraMetric = JSONObject().apply {
          put("js_call_no_params_time_cost", System.currentTimeMillis() - startTimeMillis)
        }
        val category = JSONObject().apply {
          put("jsCall", 5)
        }
        ServiceManager.getService(IApmAgent::class.java)?.monitorEvent("component_bridge_sdk_monitor", category, extraMetric, error)
      } else {
        val result = a_2.g.a(bridgeCall, params, bridgeContext)
        val callType = methodInfo.callType
        // This task answers only SYNC calls; for any other callType the value from the call is
        // neither sent nor logged here.
        if ("SYNC" == callType) {
          if (null != result) {
            bridgeContext.sendResult(result)
            // A null setting counts as false. The metric key embeds bridgeName, so a bridge named
            // toast reports "toast_js_call_success_time_cost".
            if (BridgeManager.bridgeConfig.jsCallSuccessCostEnable ?: false) {
              val extraMetric = JSONObject().apply {
                put("${bridgeName}_js_call_success_time_cost", System.currentTimeMillis() - startTimeMillis)
              }
              val error = JSONObject()
              val category = JSONObject().apply {
                put("jsCall", 0)
              }
              ServiceManager.getService(IApmAgent::class.java)?.monitorEvent("component_bridge_sdk_monitor_success", category, extraMetric, error)
            }
          } else {
            // A SYNC call that returns null still gets an error reply, reported as jsCall 4.
            bridgeContext.sendResult(BridgeResult.ResultFactory.createErrorResult("js call error with result null"))
            val extraMetric = JSONObject().apply {
              put("js_call_null_time_cost", System.currentTimeMillis() - startTimeMillis)
            }
            val error = JSONObject().apply {
              webPageUrl?.let { put("error_url", "webPageUrl =  $it") }
              activity?.let { put("error_activity", "activity = ${it.packageName}") }
              put("error_msg", "js call error with null, bridgeName =  $bridgeName")
            }
            val category = JSONObject().apply {
              put("jsCall", 4)
            }
            ServiceManager.getService(IApmAgent::class.java)?.monitorEvent("component_bridge_sdk_monitor", category, extraMetric, error)
          }
        }
      }
    }
  }

}
