/*
 * Adapts reverse-geocode results for the address map screen. A found address goes to the
 * activity's static handleRegeocode together with the held activity, and an error code goes to
 * RegeocodeErrorDispatcher along with this listener.
 */
package com.pelvaren.map.map;

import androidx.annotation.NonNull;

import com.amap.api.services.geocoder.RegeocodeAddress;

public final class AddressSelectRegeocodeListener implements GeocodeSearchTask.OnReGeocodeSearchResultListener {

    /**
     * Activity passed to every handleRegeocode call; it is fixed at construction.
     */
    public final AddressMapSelectActivity activity;

    public AddressSelectRegeocodeListener(AddressMapSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegeocodeFound(@NonNull RegeocodeAddress regeocodeAddress) {
        AddressMapSelectActivity.handleRegeocode(activity, regeocodeAddress);
    }

    @Override
    public void onRegeocodeError(int errorCode) {
        RegeocodeErrorDispatcher.dispatchRegeocodeError(this, errorCode);
    }

}
