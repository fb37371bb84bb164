/*
 * Maps this module's thirteen include layouts to their data binding classes. getDataBinder turns a
 * layout resource id into a local index from 1 to 13 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to equal that layout's "layout/<name>_0" string before building the
 * matching binding. InnerLayoutIdLookup maps the same tag strings back to resource ids, and
 * InnerBrLookup turns binding variable ids into names. Layouts this module does not know give null
 * or 0, and collectDependencies returns the mappers of three other modules.
 */
package com.renrobex.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeBottomTotal2BindingImpl;
import com.renrobex.base.databinding.IncludeBottomTotal3BindingImpl;
import com.renrobex.base.databinding.IncludeBottomTotal4BindingImpl;
import com.renrobex.base.databinding.IncludeBottomTotalBindingImpl;
import com.renrobex.base.databinding.IncludeFilterItemRightBindingImpl;
import com.renrobex.base.databinding.IncludeSearch2BindingImpl;
import com.renrobex.base.databinding.IncludeSearchBindingImpl;
import com.renrobex.base.databinding.IncludeToolbarBindingImpl;
import com.renrobex.base.databinding.IncludeToolbarBlackBindingImpl;
import com.renrobex.base.databinding.IncludeToolbarClearBindingImpl;
import com.renrobex.base.databinding.IncludeToolbarSegmentBindingImpl;
import com.renrobex.base.databinding.IncludeToolbarStockBindingImpl;
import com.renrobex.base.databinding.IncludeToolbarTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  public static final int LAYOUT_INCLUDEBOTTOMTOTAL = 1;

  public static final int LAYOUT_INCLUDEBOTTOMTOTAL2 = 2;

  public static final int LAYOUT_INCLUDEBOTTOMTOTAL3 = 3;

  public static final int LAYOUT_INCLUDEBOTTOMTOTAL4 = 4;

  public static final int LAYOUT_INCLUDEFILTERITEMRIGHT = 5;

  public static final int LAYOUT_INCLUDESEARCH = 6;

  public static final int LAYOUT_INCLUDESEARCH2 = 7;

  public static final int LAYOUT_INCLUDETOOLBAR = 8;

  public static final int LAYOUT_INCLUDETOOLBARBLACK = 9;

  public static final int LAYOUT_INCLUDETOOLBARCLEAR = 10;

  public static final int LAYOUT_INCLUDETOOLBARSEGMENT = 11;

  public static final int LAYOUT_INCLUDETOOLBARSTOCK = 12;

  public static final int LAYOUT_INCLUDETOOLBARTAB = 13;

  /**
   * Keyed by R.layout id; the capacity of 13 matches the thirteen entries put in below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bottom_total, LAYOUT_INCLUDEBOTTOMTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bottom_total2, LAYOUT_INCLUDEBOTTOMTOTAL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bottom_total3, LAYOUT_INCLUDEBOTTOMTOTAL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bottom_total4, LAYOUT_INCLUDEBOTTOMTOTAL4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_filter_item_right, LAYOUT_INCLUDEFILTERITEMRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search, LAYOUT_INCLUDESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search2, LAYOUT_INCLUDESEARCH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_black, LAYOUT_INCLUDETOOLBARBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_clear, LAYOUT_INCLUDETOOLBARCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_segment, LAYOUT_INCLUDETOOLBARSEGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_stock, LAYOUT_INCLUDETOOLBARSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_tab, LAYOUT_INCLUDETOOLBARTAB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.include_search gives 6 and reaches the include_search case; an id from
    // another module gives 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The layout id was recognised, so a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDEBOTTOMTOTAL: {
          // A known layout with any other tag throws IllegalArgumentException naming the layout
          // and the tag received; each case below follows the same rule.
          if ("layout/include_bottom_total_0".equals(tag)) {
            return new IncludeBottomTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_total is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBOTTOMTOTAL2: {
          if ("layout/include_bottom_total2_0".equals(tag)) {
            return new IncludeBottomTotal2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_total2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBOTTOMTOTAL3: {
          if ("layout/include_bottom_total3_0".equals(tag)) {
            return new IncludeBottomTotal3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_total3 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBOTTOMTOTAL4: {
          if ("layout/include_bottom_total4_0".equals(tag)) {
            return new IncludeBottomTotal4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_total4 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFILTERITEMRIGHT: {
          if ("layout/include_filter_item_right_0".equals(tag)) {
            return new IncludeFilterItemRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_filter_item_right is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCH: {
          if ("layout/include_search_0".equals(tag)) {
            return new IncludeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEARCH2: {
          if ("layout/include_search2_0".equals(tag)) {
            return new IncludeSearch2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARBLACK: {
          if ("layout/include_toolbar_black_0".equals(tag)) {
            return new IncludeToolbarBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_black is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARCLEAR: {
          if ("layout/include_toolbar_clear_0".equals(tag)) {
            return new IncludeToolbarClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARSEGMENT: {
          if ("layout/include_toolbar_segment_0".equals(tag)) {
            return new IncludeToolbarSegmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_segment is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARSTOCK: {
          if ("layout/include_toolbar_stock_0".equals(tag)) {
            return new IncludeToolbarStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBARTAB: {
          if ("layout/include_toolbar_tab_0".equals(tag)) {
            return new IncludeToolbarTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_tab is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag not in the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/include_toolbar_0" gives R.layout.include_toolbar; an unknown tag has no
    // entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form builds no binding for any layout here: for a known layout it only checks that
    // the first view has a tag, and then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // Names exist only for ids 0 to 4; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelvaren.architecture.DataBinderMapperImpl());
    result.add(new com.pelvaren.custom.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 4 mapped to their names, with "_all" at 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
    }
  }

  /**
   * Tag string to layout resource id, the reverse of INTERNAL_LAYOUT_ID_LOOKUP followed by the tag
   * check. Each tag here must match the string that getDataBinder checks for the same layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/include_bottom_total_0", R.layout.include_bottom_total);
      sKeys.put("layout/include_bottom_total2_0", R.layout.include_bottom_total2);
      sKeys.put("layout/include_bottom_total3_0", R.layout.include_bottom_total3);
      sKeys.put("layout/include_bottom_total4_0", R.layout.include_bottom_total4);
      sKeys.put("layout/include_filter_item_right_0", R.layout.include_filter_item_right);
      sKeys.put("layout/include_search_0", R.layout.include_search);
      sKeys.put("layout/include_search2_0", R.layout.include_search2);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/include_toolbar_black_0", R.layout.include_toolbar_black);
      sKeys.put("layout/include_toolbar_clear_0", R.layout.include_toolbar_clear);
      sKeys.put("layout/include_toolbar_segment_0", R.layout.include_toolbar_segment);
      sKeys.put("layout/include_toolbar_stock_0", R.layout.include_toolbar_stock);
      sKeys.put("layout/include_toolbar_tab_0", R.layout.include_toolbar_tab);
    }
  }
}
