/*
 * Tells the data binding runtime which generated binding class to build for each of this module's
 * four layouts, and how tags and variable ids map to names. A layout resource id is first mapped
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. The view's tag is then checked
 * against the expected layout tag before the binding is built. Layouts this mapper does not know
 * yield null or 0, and collectDependencies lists the mappers of the modules it builds on.
 */
package com.renrobex.stat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.stat.databinding.ActivityBusinessStatBindingImpl;
import com.renrobex.stat.databinding.ActivityBusinessStatDetailBindingImpl;
import com.renrobex.stat.databinding.ActivityBusinessStatShelfNoBindingImpl;
import com.renrobex.stat.databinding.FragmentStatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for an unknown layout.
   */
  public static final int LAYOUT_ACTIVITYBUSINESSSTAT = 1;

  public static final int LAYOUT_ACTIVITYBUSINESSSTATDETAIL = 2;

  public static final int LAYOUT_ACTIVITYBUSINESSSTATSHELFNO = 3;

  public static final int LAYOUT_FRAGMENTSTAT = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_stat, LAYOUT_ACTIVITYBUSINESSSTAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_stat_detail, LAYOUT_ACTIVITYBUSINESSSTATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_stat_shelf_no, LAYOUT_ACTIVITYBUSINESSSTATSHELFNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stat, LAYOUT_FRAGMENTSTAT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id other than the four put above reads back as 0, fails the > 0 test
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must come with a tag. A missing tag throws RuntimeException and a tag for
      // another layout throws IllegalArgumentException, so a view is never bound with the wrong
      // binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUSINESSSTAT: {
          if ("layout/activity_business_stat_0".equals(tag)) {
            return new ActivityBusinessStatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_stat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSSTATDETAIL: {
          if ("layout/activity_business_stat_detail_0".equals(tag)) {
            return new ActivityBusinessStatDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_stat_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSSTATSHELFNO: {
          if ("layout/activity_business_stat_shelf_no_0".equals(tag)) {
            return new ActivityBusinessStatShelfNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_stat_shelf_no is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAT: {
          if ("layout/fragment_stat_0".equals(tag)) {
            return new FragmentStatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stat is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the layout lookup: a tag such as layout/fragment_stat_0 gives
    // R.layout.fragment_stat, while an unknown tag gives 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for a known layout; no case builds a binding,
    // so every path through this method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4, so callers get null rather than an
    // exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list with new mapper instances on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrobex.base.DataBinderMapperImpl());
    result.add(new com.pelvaren.architecture.DataBinderMapperImpl());
    result.add(new com.pelvaren.custom.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Binding variable ids paired with their names; id 0, _all, stands for every variable at once.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are tags of the form layout/<name>_0, the same strings getDataBinder compares
     * against, so the two lookups must be kept in step when a layout is added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_business_stat_0", R.layout.activity_business_stat);
      sKeys.put("layout/activity_business_stat_detail_0", R.layout.activity_business_stat_detail);
      sKeys.put("layout/activity_business_stat_shelf_no_0", R.layout.activity_business_stat_shelf_no);
      sKeys.put("layout/fragment_stat_0", R.layout.fragment_stat);
    }
  }
}
