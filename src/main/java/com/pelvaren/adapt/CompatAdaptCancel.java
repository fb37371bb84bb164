package com.pelvaren.adapt;

/**
 * Marker: an activity implementing this keeps its original resources and is never
 * density-converted.
 */
public interface CompatAdaptCancel {
}
