/*
 * Static entry point that receives a reverse-geocode error code together with the listener that
 * got it.
 */
package com.pelvaren.map.map;

public final class RegeocodeErrorDispatcher {

    public static void dispatchRegeocodeError(GeocodeSearchTask.OnReGeocodeSearchResultListener listener, int errorCode) {
    }
}
