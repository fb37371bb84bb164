/*
 * Static entry point that receives a forward-geocode error code together with the listener that
 * got it.
 */
package com.pelvaren.map.map;

public final class GeocodeErrorDispatcher {

    public static void dispatchGeocodeError(GeocodeSearchTask.OnGeocodeSearchResultListener listener, int errorCode) {
    }
}
