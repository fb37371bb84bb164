/*
 * Receives one list of loaded items, which AddressDataDB delivers on the UI thread.
 */
package com.pelvaren.map.citypicker.data;

import java.util.List;

public interface IAddressDataCallback<T> {

  void onResult(List<T> datum);
}
