/*
 * Pairs a target with an optional Lifecycle; enabled defaults to true.
 */
package app.request

import androidx.lifecycle.Lifecycle

class LifecycleHolder(val target: Any, enabled: Boolean = true, val lifecycle: Lifecycle?)
