/*
 * Adapts forward-geocode results for the address map screen. A found address goes to the
 * activity's static handleGeocode together with the held activity, and an error code goes to
 * GeocodeErrorDispatcher along with this listener.
 */
package com.pelvaren.map.map;

import androidx.annotation.NonNull;

import com.amap.api.services.geocoder.GeocodeAddress;

public final class AddressSelectGeocodeListener implements GeocodeSearchTask.OnGeocodeSearchResultListener {

    /**
     * Activity passed to every handleGeocode call; it is fixed at construction.
     */
    public final AddressMapSelectActivity activity;

    public AddressSelectGeocodeListener(AddressMapSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocodeFound(@NonNull GeocodeAddress geocodeAddress) {
        AddressMapSelectActivity.handleGeocode(activity, geocodeAddress);
    }

    @Override
    public void onGeocodeError(int errorCode) {
        GeocodeErrorDispatcher.dispatchGeocodeError(this, errorCode);
    }

}
