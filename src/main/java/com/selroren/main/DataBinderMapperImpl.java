/*
 * Maps layout resource ids and root view tags to the binding classes of seven activity layouts. A
 * lookup first turns an R.layout id into a local constant from 1 to 7, and the root view's tag
 * must then equal "layout/<name>_0" before the matching BindingImpl is built on that view.
 * getLayoutId runs the other way, from tag to R.layout id, and convertBrIdToString names binding
 * variable ids. collectDependencies returns the mappers of four other modules; this class itself
 * answers only for the seven layouts it lists.
 */
package com.selroren.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selroren.main.databinding.ActivityABindingImpl;
import com.selroren.main.databinding.ActivityImproveInfoBindingImpl;
import com.selroren.main.databinding.ActivityLoginBindingImpl;
import com.selroren.main.databinding.ActivityMainBindingImpl;
import com.selroren.main.databinding.ActivityRegisterBindingImpl;
import com.selroren.main.databinding.ActivityRegisterSetpwdBindingImpl;
import com.selroren.main.databinding.ActivityUpdatePwdBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYA = 1;

  public static final int LAYOUT_ACTIVITYIMPROVEINFO = 2;

  public static final int LAYOUT_ACTIVITYLOGIN = 3;

  public static final int LAYOUT_ACTIVITYMAIN = 4;

  public static final int LAYOUT_ACTIVITYREGISTER = 5;

  public static final int LAYOUT_ACTIVITYREGISTERSETPWD = 6;

  public static final int LAYOUT_ACTIVITYUPDATEPWD = 7;

  /**
   * Keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, so the local constants
   * start at 1 and 0 means the layout is not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_a, LAYOUT_ACTIVITYA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_improve_info, LAYOUT_ACTIVITYIMPROVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_setpwd, LAYOUT_ACTIVITYREGISTERSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_pwd, LAYOUT_ACTIVITYUPDATEPWD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renrobex.base.DataBinderMapperImpl());
    result.add(new com.pelvaren.architecture.DataBinderMapperImpl());
    result.add(new com.pelvaren.custom.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0 here, so the method falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Matching relies on the root's string tag, so an untagged view fails at once instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // For example, R.layout.activity_a maps to 1, and the view is accepted only if its tag is
        // exactly "layout/activity_a_0"; a tag from any other layout throws rather than building a
        // binding over the wrong views.
        case  LAYOUT_ACTIVITYA: {
          if("layout/activity_a_0".equals(tag)) {
            return new ActivityABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_a is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPROVEINFO: {
          if("layout/activity_improve_info_0".equals(tag)) {
            return new ActivityImproveInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_improve_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSETPWD: {
          if("layout/activity_register_setpwd_0".equals(tag)) {
            return new ActivityRegisterSetpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_setpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPWD: {
          if("layout/activity_update_pwd_0".equals(tag)) {
            return new ActivityUpdatePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the map gives null from HashMap.get, which becomes 0, the same "unknown"
    // value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with a tag returns null here, as
      // every other path does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns null for an id not listed in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The gap after 4 leaves ids 5 to 15 with no name here; only 16 is mapped, to viewModel.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
      sKeys.put(16, "viewModel");
    }
  }

  /**
   * Goes straight from tag string to R.layout id for getLayoutId. Its keys must stay identical to
   * the tags compared in getDataBinder, or lookup and binding will disagree.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_a_0", com.selroren.main.R.layout.activity_a);
      sKeys.put("layout/activity_improve_info_0", com.selroren.main.R.layout.activity_improve_info);
      sKeys.put("layout/activity_login_0", com.selroren.main.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.selroren.main.R.layout.activity_main);
      sKeys.put("layout/activity_register_0", com.selroren.main.R.layout.activity_register);
      sKeys.put("layout/activity_register_setpwd_0", com.selroren.main.R.layout.activity_register_setpwd);
      sKeys.put("layout/activity_update_pwd_0", com.selroren.main.R.layout.activity_update_pwd);
    }
  }
}
