/*
 * Loads address levels and city lists from an AddressDataManager built on the application context.
 * Each callback method queues its work with AppExecutors.executeNetwork, queries the manager on
 * that thread and posts the result back through runOnUiThread. A null callback still runs the
 * query but delivers nothing. With a null context there is no manager, and every query yields an
 * empty list. getAddressesFuture instead runs the same level query through CompletableFuture.
 */
package com.pelvaren.map.citypicker.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.map.bean.AddressBaseBean;
import com.pelvaren.map.bean.AddressType;
import com.pelvaren.map.bean.City;
import com.pelvaren.map.citypicker.db.AddressDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class AddressDataDB implements IAddressDataProxy {

  /**
   * Null when the constructor got a null context; every loader checks it before querying.
   */
  public AddressDataManager dataManager;

  public AddressDataDB(Context context) {
    if (context != null) {
      this.dataManager = new AddressDataManager(context.getApplicationContext());
    }
  }

  @Override
  public <T> void getCitiesByProvince(String provinceCode, IAddressDataCallback<T> callback) {
    AppExecutors.getInstance()
        .executeNetwork(
            () -> loadCitiesByProvince(provinceCode, callback)
        );
  }

  @Override
  public <T> void getAddresses(AddressType level, String parentCode, IAddressDataCallback<T> callback) {
    AppExecutors.getInstance().executeNetwork(() -> dispatchAddresses(level, parentCode, callback));
  }

  @Override
  public <T> void getLevelLists(@NonNull String provinceCode, String cityCode, String districtCode,
      IAddressDataListCallback<T> callback) {
    AppExecutors.getInstance()
        .executeNetwork(() -> loadLevelLists(provinceCode, cityCode, districtCode, callback));
  }

  @Override
  public <T> void getAllCities(IAddressDataCallback<T> callback) {
    AppExecutors.getInstance().executeNetwork(() -> loadAllCities(callback));
  }

  @Override
  public CompletableFuture<List<AddressBaseBean>> getAddressesFuture(
      AddressType level, String parentCode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return AsyncFutures.supplyAsync(() -> queryAddressesNow(level, parentCode));
    }
    // Below API 24 no future is created and callers get null.
    return null;
  }

  private void dispatchAddresses(AddressType level, String parentCode,
      IAddressDataCallback callback) {
    // The query runs on the executor thread; only the delivery moves to the UI thread.
    final List<AddressBaseBean> res = queryAddresses(level, parentCode);
    if (callback == null) {
      return;
    }
    AppExecutors.getInstance().runOnUiThread(() -> callback.onResult(res));
  }

  private void loadLevelLists(
      String provinceCode, String cityCode,
      String districtCode,
      final IAddressDataListCallback callback) {
    // Provinces always come first. Each deeper level is added only when its parent code is
    // non-empty and every level above it was added, so the list holds one to four entries.
    // Example: province "12" with an empty city code gives [provinces, cities of 12].
    final List<List<AddressBaseBean>> result = new ArrayList<>();
    List<AddressBaseBean> provinces = queryAddresses(AddressType.PROVINCE, null);
    result.add(provinces);
    if (!TextUtils.isEmpty(provinceCode)) {
      List<AddressBaseBean> cities = queryAddresses(AddressType.CITY, provinceCode);
      result.add(cities);
      if (!TextUtils.isEmpty(cityCode)) {
        List<AddressBaseBean> areas = queryAddresses(AddressType.AREA, cityCode);
        result.add(areas);
        if (!TextUtils.isEmpty(districtCode)) {
          List<AddressBaseBean> streets = queryAddresses(AddressType.STREET, districtCode);
          result.add(streets);
        }
      }
    }
    if (callback == null) {
      return;
    }
    AppExecutors.getInstance().runOnUiThread(() -> callback.onResult(result));
  }

  private void loadCitiesByProvince(String provinceCode, IAddressDataCallback callback) {
    // A fresh list is handed to the callback, so it is empty rather than null when no manager
    // exists.
    List<City> list = new ArrayList<>();
    if (this.dataManager != null) {
      List<City> cities = this.dataManager.searchCities(provinceCode);
      // Sorting happens in place on the manager's list before it is copied.
      assignPinyinAndSort(cities);
      list.addAll(cities);
    }
    if (callback == null) {
      return;
    }
    AppExecutors.getInstance().runOnUiThread(() -> callback.onResult(list));
  }

  private void loadAllCities(IAddressDataCallback callback) {
    List<City> list = new ArrayList<>();
    if (this.dataManager != null) {
      List<City> cities = this.dataManager.loadAllCities();
      assignPinyinAndSort(cities);
      list.addAll(cities);
    }
    if (callback == null) {
      return;
    }
    AppExecutors.getInstance().runOnUiThread(() -> callback.onResult(list));
  }

  public final List<AddressBaseBean> queryAddresses(AddressType level, String parentCode) {
    if (dataManager == null) {
      return Collections.emptyList();
    }
    // Results are copied into a new list, and a level outside the four cases yields an empty one.
    List<AddressBaseBean> result = new ArrayList<>();
    switch (level) {
      case PROVINCE:
        result.addAll(dataManager.queryAllProvinces());
        break;
      case CITY:
        result.addAll(dataManager.queryCitiesByProvince(parentCode));
        break;
      case AREA:
        result.addAll(dataManager.queryAreasByCity(parentCode));
        break;
      case STREET:
        result.addAll(dataManager.queryStreetsByArea(parentCode));
        break;
      default:
        break;
    }
    return result;
  }

  private List<AddressBaseBean> queryAddressesNow(AddressType level, String parentCode) {
    return queryAddresses(level, parentCode);
  }

  public final void assignPinyinAndSort(List<City> cities) {
    // Only the first character of each name is converted, and its lowercase pinyin becomes the
    // item's pinyin; null items and empty names keep whatever pinyin they already had.
    for (int i = 0; i < cities.size(); i++) {
      AddressBaseBean item = cities.get(i);
      if (item == null) continue;
      String name = item.getName();
      if (TextUtils.isEmpty(name) || name.isEmpty()) continue;
      String pin;
      // These three names get fixed keys instead of the library's conversion of their first
      // character.
      if ("重庆市".equals(name)) {
        pin = "chong";
      } else if ("长沙市".equals(name) || "长春市".equals(name)) {
        pin = "chang";
      } else {
        pin = Pinyin.toPinyin(name.substring(0, 1), "").toLowerCase();
      }
      if (!TextUtils.isEmpty(pin)) {
        item.setPinyin(pin);
      }
    }
    // The list passed in is reordered in place using CityComparator, so callers see the sorted
    // order.
    Collections.sort(cities, new AddressBaseBean.CityComparator());
  }

}
