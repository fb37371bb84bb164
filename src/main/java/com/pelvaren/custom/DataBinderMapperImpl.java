/*
 * Maps layout resource ids and root view tags to generated binding classes, for the single layout
 * this module owns. A layout id is first translated to a local constant, and the root view's tag
 * must equal the expected tag string before a binding is built. Any id this mapper does not handle
 * returns null or 0. Two dependency mappers are listed for the data binding framework to consult.
 */
package com.pelvaren.custom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvaren.custom.databinding.AdapterItemDatabindingDummyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ADAPTERITEMDATABINDINGDUMMY = 1;

  /**
   * Keys are layout resource ids and values are local constants. SparseIntArray.get returns 0 for
   * a missing key, which is why callers test for > 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvaren.library.R.layout.adapter_item_databinding_dummy, LAYOUT_ADAPTERITEMDATABINDINGDUMMY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the other mappers whose layouts and variables this module also uses.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelvaren.architecture.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Generated bindings identify their layout by the root view's tag, so an untagged root
      // cannot be matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERITEMDATABINDINGDUMMY: {
          // An exact match is required. A tagged view with any other tag throws instead of
          // returning null.
          if("layout/adapter_item_databinding_dummy_0".equals(tag)) {
            return new AdapterItemDatabindingDummyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_databinding_dummy is invalid. Received: " + tag);
        }
      }
    }
    // A null result means this mapper has no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag, and that is mapped to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty root array has no first view to read a tag from.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has multi-root bindings, so after the tag check this path ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that has no entry in InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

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

  public static class InnerLayoutIdLookup {
    /**
     * Maps a root view tag to its layout resource id. This is the reverse of the lookup used by
     * getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/adapter_item_databinding_dummy_0", com.pelvaren.library.R.layout.adapter_item_databinding_dummy);
    }
  }
}
