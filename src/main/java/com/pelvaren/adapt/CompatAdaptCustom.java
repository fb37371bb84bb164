/*
 * Marker type: only activities implementing it get density-converted resources.
 */
package com.pelvaren.adapt;

public interface CompatAdaptCustom {
}
