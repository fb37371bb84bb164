/*
 * Binding holder for the activity_setting_system layout. It keeps final references to four
 * ConstraintLayout rows, five icons, the toolbar's binding, thirteen LinearLayout items, six
 * RelativeLayout panels, nine switches, seven text views and a divider. It holds no variables or
 * binding logic. Its static methods bind a view already inflated from that layout or inflate it,
 * with overloads that omit a component using DataBindingUtil's default one.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivitySettingSystemBinding extends ViewDataBinding {
  /**
   * The first of four ConstraintLayout rows, named rowOne to rowFour.
   */
  @NonNull
  public final ConstraintLayout rowOne;

  @NonNull
  public final ConstraintLayout rowTwo;

  @NonNull
  public final ConstraintLayout rowThree;

  @NonNull
  public final ConstraintLayout rowFour;

  /**
   * The five icons, iconOne to iconFive, are AppCompatImageView references.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  /**
   * The toolbar field holds the included layout's own binding rather than a view, so the toolbar's
   * views are reached through its fields.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * Thirteen LinearLayout references follow, itemOne to itemThirteen, all set once by the
   * constructor.
   */
  @NonNull
  public final LinearLayout itemOne;

  @NonNull
  public final LinearLayout itemTwo;

  @NonNull
  public final LinearLayout itemThree;

  @NonNull
  public final LinearLayout itemFour;

  @NonNull
  public final LinearLayout itemFive;

  @NonNull
  public final LinearLayout itemSix;

  @NonNull
  public final LinearLayout itemSeven;

  @NonNull
  public final LinearLayout itemEight;

  @NonNull
  public final LinearLayout itemNine;

  @NonNull
  public final LinearLayout itemTen;

  @NonNull
  public final LinearLayout itemEleven;

  @NonNull
  public final LinearLayout itemTwelve;

  @NonNull
  public final LinearLayout itemThirteen;

  /**
   * Six RelativeLayout references, panelOne to panelSix.
   */
  @NonNull
  public final RelativeLayout panelOne;

  @NonNull
  public final RelativeLayout panelTwo;

  @NonNull
  public final RelativeLayout panelThree;

  @NonNull
  public final RelativeLayout panelFour;

  @NonNull
  public final RelativeLayout panelFive;

  @NonNull
  public final RelativeLayout panelSix;

  /**
   * The nine SwitchCompat references, switchOne to switchNine, are held here. Their checked state
   * is not bound by this type, so any code reading or setting them works through these fields.
   */
  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  @NonNull
  public final SwitchCompat switchFour;

  @NonNull
  public final SwitchCompat switchFive;

  @NonNull
  public final SwitchCompat switchSix;

  @NonNull
  public final SwitchCompat switchSeven;

  @NonNull
  public final SwitchCompat switchEight;

  @NonNull
  public final SwitchCompat switchNine;

  /**
   * Seven TextView fields are declared in order: labelOne to labelThree, then valueOne and
   * valueTwo, then labelFour and labelFive.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Parameters must arrive in exactly this order. Long runs share one type, such as thirteen
   * LinearLayouts or nine SwitchCompats, so passing two of them swapped still compiles but binds
   * each field to the wrong view.
   */
  public ActivitySettingSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rowOne, ConstraintLayout rowTwo, ConstraintLayout rowThree,
      ConstraintLayout rowFour, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive,
      IncludeToolbarBinding toolbar, LinearLayout itemOne, LinearLayout itemTwo,
      LinearLayout itemThree, LinearLayout itemFour, LinearLayout itemFive, LinearLayout itemSix,
      LinearLayout itemSeven, LinearLayout itemEight, LinearLayout itemNine, LinearLayout itemTen,
      LinearLayout itemEleven, LinearLayout itemTwelve, LinearLayout itemThirteen,
      RelativeLayout panelOne, RelativeLayout panelTwo, RelativeLayout panelThree,
      RelativeLayout panelFour, RelativeLayout panelFive, RelativeLayout panelSix,
      SwitchCompat switchOne, SwitchCompat switchTwo, SwitchCompat switchThree,
      SwitchCompat switchFour, SwitchCompat switchFive, SwitchCompat switchSix,
      SwitchCompat switchSeven, SwitchCompat switchEight, SwitchCompat switchNine,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView valueOne,
      TextView valueTwo, TextView labelFour, TextView labelFive, View divider) {
    // _localFieldCount is the number of observable slots the base class reserves, supplied by
    // whichever subclass constructs this.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments do not check for null; the @NonNull marks rely on the caller passing real
    // views.
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.toolbar = toolbar;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.itemNine = itemNine;
    this.itemTen = itemTen;
    this.itemEleven = itemEleven;
    this.itemTwelve = itemTwelve;
    this.itemThirteen = itemThirteen;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
    this.panelFive = panelFive;
    this.panelSix = panelSix;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.switchNine = switchNine;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.divider = divider;
  }

  public static ActivitySettingSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's root having been inflated from activity_setting_system, since
    // the base bind selects the binding by that layout id.
    return (ActivitySettingSystemBinding) bind(component, view, R.layout.activity_setting_system);
  }

  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, letting callers choose a parent and whether to
    // attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_setting_system into the given parent and returns the
    // binding created for it.
    return (ActivitySettingSystemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_system, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached for the caller to place.
    return (ActivitySettingSystemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_system, null, false, component);
  }
}
