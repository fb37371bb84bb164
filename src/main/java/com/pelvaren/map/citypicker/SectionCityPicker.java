/*
 * Collects options for a sectioned city picker and shows it as a CityPickerDialogFragment under a
 * fixed tag. The chosen fragment manager decides where the dialog lives: a fragment's child
 * manager or an activity's support manager. Options are copied into the new fragment only inside
 * show, so later setter calls do not reach a dialog that is already showing. updateLocatedCity is
 * the one path that changes the dialog afterwards, finding it through the tag.
 */
package com.pelvaren.map.citypicker;

import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvaren.map.bean.HotCity;
import com.pelvaren.map.bean.LocatedCity;
import com.pelvaren.map.citypicker.data.AddressDataDB;
import com.pelvaren.map.citypicker.sectionlist.CityPickerDialogFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class SectionCityPicker {

  public static final String TAG = "SectionCityPicker";

  /**
   * Weak references let the picker exist without keeping its host alive; get() returns null once
   * the host is collected.
   */
  public WeakReference<Fragment> fragment;
  public WeakReference<FragmentManager> fragmentManager;
  public WeakReference<FragmentActivity> activity;

  public int themeResId;
  public boolean cancelable;
  public LocatedCity locatedCity;
  public List<HotCity> hotCities;

  public OnAddressSelectedListener listener;

  /**
   * Leaves every reference null; show and updateLocatedCity need the fragmentManager that only the
   * Fragment and FragmentActivity constructors set.
   */
  public SectionCityPicker() {
  }

  public SectionCityPicker(Fragment fragment) {
    this(fragment.getActivity(), fragment);
    this.fragmentManager = new WeakReference<>(fragment.getChildFragmentManager());
  }

  public SectionCityPicker(FragmentActivity activity) {
    this(activity, null);
    this.fragmentManager = new WeakReference<>(activity.getSupportFragmentManager());
  }

  public SectionCityPicker(FragmentActivity activity, Fragment fragment) {
    this.activity = new WeakReference<>(activity);
    this.fragment = new WeakReference<>(fragment);
  }

  public static SectionCityPicker fromFragment(Fragment fragment) {
    return new SectionCityPicker(fragment);
  }

  public static SectionCityPicker fromActivity(FragmentActivity activity) {
    return new SectionCityPicker(activity);
  }

  public SectionCityPicker setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  /**
   * Set custom theme
   *
   * @param themeResId styleResId
   * @return picker
   */
  public SectionCityPicker setThemeResId(@StyleRes int themeResId) {
    this.themeResId = themeResId;
    return this;
  }

  /**
   * Set custom hotCities
   *
   * @param hotCities List of {@link HotCity}
   * @return picker
   */
  public SectionCityPicker setHotCities(List<HotCity> hotCities) {
    this.hotCities = hotCities;
    return this;
  }

  /**
   * Set located city
   *
   * @param locatedCity {@link LocatedCity}
   * @return picker
   */
  public SectionCityPicker setLocatedCity(LocatedCity locatedCity) {
    this.locatedCity = locatedCity;
    return this;
  }

  public void show() {
    FragmentTransaction ft = fragmentManager.get().beginTransaction();
    // An existing picker under TAG is removed in a separately committed transaction before a new
    // transaction is opened for the replacement.
    Fragment prev = fragmentManager.get().findFragmentByTag(TAG);
    if (prev != null) {
      ft.remove(prev).commit();
      ft = fragmentManager.get().beginTransaction();
    }
    ft.addToBackStack(null);
    final CityPickerDialogFragment fragment =
        CityPickerDialogFragment.newInstance(cancelable, new AddressDataDB(activity.get()));
    fragment.setLocatedCity(locatedCity);
    fragment.setHotCities(hotCities);
    fragment.setThemeResId(themeResId);
    fragment.setOnAddressSelectedListener(listener);
    fragment.show(ft, TAG);
  }

  public void updateLocatedCity(LocatedCity city, int state) {
    CityPickerDialogFragment dialogFragment = (CityPickerDialogFragment) fragmentManager.get()
        .findFragmentByTag(TAG);
    // When no picker is showing under TAG the update is silently dropped.
    if (dialogFragment != null) {
      dialogFragment.updateLocatedCity(city, state);
    }
  }

  public SectionCityPicker setOnAddressSelectedListener(OnAddressSelectedListener listener) {
    this.listener = listener;
    return this;
  }

}
