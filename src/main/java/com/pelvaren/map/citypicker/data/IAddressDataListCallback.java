/*
 * Receives one list per address level, provinces first, from getLevelLists.
 */
package com.pelvaren.map.citypicker.data;

import java.util.List;

public interface IAddressDataListCallback<T> {

  void onResult(List<List<T>> result);
}
