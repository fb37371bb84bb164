/*
 * Typed holder for the activity_print_setting layout, a settings screen with buttons, edit fields,
 * a switch, a list, a PrintPreview and one included toolbar. Each static inflate and bind overload
 * hands this layout id to ViewDataBinding, which creates the concrete binding; that binding passes
 * each located view to the constructor, which stores it in a final field. No variables or
 * expressions are declared here, so the screen's own code reads and drives the views directly
 * through these fields.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.common.printer.preview.PrintPreview;

public abstract class ActivityPrintSettingBinding extends ViewDataBinding {

  /**
   * Every field is set once in the constructor and marked NonNull; those marks rest on each view
   * being present in the layout.
   */
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ShapeConstraintLayout contentLayout;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final AppCompatImageView secondImageView;

  /**
   * Binding of the included toolbar layout rather than a view; reach the toolbar's own views
   * through it.
   */
  @NonNull
  public final IncludeToolbarBinding toolbar;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final ShapeLinearLayout firstShapeLayout;

  @NonNull
  public final ShapeLinearLayout secondShapeLayout;

  @NonNull
  public final ShapeLinearLayout thirdShapeLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final PrintPreview printPreview;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final RelativeLayout thirdRelativeLayout;

  @NonNull
  public final ShapeRelativeLayout shapeRelativeLayout;

  @NonNull
  public final RelativeLayout fourthRelativeLayout;

  @NonNull
  public final RelativeLayout fifthRelativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat printSwitch;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final ShapeTextView shapeTextView;

  /**
   * Arguments map one to one onto fields with matching names, in the order declared; passing views
   * in the wrong order would silently swap same-typed fields, such as the ten TextViews or the
   * three Buttons, with no compile error.
   */
  public ActivityPrintSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton,
      ShapeConstraintLayout contentLayout, EditText firstEditText, EditText secondEditText,
      AppCompatImageView firstImageView, AppCompatImageView secondImageView,
      IncludeToolbarBinding toolbar, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      LinearLayout thirdLinearLayout, ShapeLinearLayout firstShapeLayout,
      ShapeLinearLayout secondShapeLayout, ShapeLinearLayout thirdShapeLayout,
      LinearLayout fourthLinearLayout, PrintPreview printPreview,
      RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
      RelativeLayout thirdRelativeLayout, ShapeRelativeLayout shapeRelativeLayout,
      RelativeLayout fourthRelativeLayout, RelativeLayout fifthRelativeLayout,
      RecyclerView recyclerView, SwitchCompat printSwitch, TextView firstTextView,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView,
      TextView fifthTextView, TextView sixthTextView, TextView seventhTextView,
      TextView eighthTextView, TextView ninthTextView, TextView tenthTextView,
      ShapeTextView shapeTextView) {
    // _localFieldCount sizes the base class's table of observed local fields before any field here
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.contentLayout = contentLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    // The only nested binding on this screen; other fields hold plain views.
    this.toolbar = toolbar;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.firstShapeLayout = firstShapeLayout;
    this.secondShapeLayout = secondShapeLayout;
    this.thirdShapeLayout = thirdShapeLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.printPreview = printPreview;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.thirdRelativeLayout = thirdRelativeLayout;
    this.shapeRelativeLayout = shapeRelativeLayout;
    this.fourthRelativeLayout = fourthRelativeLayout;
    this.fifthRelativeLayout = fifthRelativeLayout;
    this.recyclerView = recyclerView;
    this.printSwitch = printSwitch;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.tenthTextView = tenthTextView;
    this.shapeTextView = shapeTextView;
  }

  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: the default component, no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose a parent for layout params, with attachToRoot deciding whether the
    // inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal with the print setting layout id; the return type comes from
    // the type argument and is not checked here.
    return ViewDataBinding.<ActivityPrintSettingBinding>inflateInternal(inflater, R.layout.activity_print_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root with no parent layout params.
    return ViewDataBinding.<ActivityPrintSettingBinding>inflateInternal(inflater, R.layout.activity_print_setting, null, false, component);
  }

  public static ActivityPrintSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component and returns the typed holder for
    // it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_print_setting layout; the cast relies on the
    // result for that layout id being this type.
    return (ActivityPrintSettingBinding)bind(component, view, R.layout.activity_print_setting);
  }
}
