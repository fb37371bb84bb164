/*
 * Holds a call target with its MethodInfo, an enabled flag and an optional Lifecycle.
 */
package app.request

import androidx.lifecycle.Lifecycle
import bridge.MethodInfo

class BridgeCall(
    val target: Any,
    val listener: MethodInfo,
    var enabled: Boolean = true,
    val lifecycle: Lifecycle? = null
)
