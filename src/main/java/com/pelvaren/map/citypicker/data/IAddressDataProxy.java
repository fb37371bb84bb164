/*
 * Declares asynchronous address lookups: callback methods for a province's cities, one level's
 * children, the chain of level lists down to a district, and all cities. It also declares a
 * future-based query for one level that needs API 24.
 */
package com.pelvaren.map.citypicker.data;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pelvaren.map.bean.AddressBaseBean;
import com.pelvaren.map.bean.AddressType;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface IAddressDataProxy {

  <T> void getCitiesByProvince(String provinceCode, IAddressDataCallback<T> callback);

  <T> void getAddresses(AddressType level, String parentCode, IAddressDataCallback<T> callback);

  <T> void getLevelLists(@NonNull String provinceCode, String cityCode,
      String districtCode, IAddressDataListCallback<T> callback);
  <T> void getAllCities(IAddressDataCallback<T> callback);

  /**
   * AddressDataDB returns null here instead of a future when running below that API level.
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  CompletableFuture<List<AddressBaseBean>> getAddressesFuture(
      AddressType level, String parentCode);
}
