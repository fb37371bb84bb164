/*
 * Abstract binding for the fragment_home layout: it keeps one final reference per named view,
 * twenty-six in all, and builds instances from a LayoutInflater or an existing View. The
 * constructor only stores the views it is handed, so a subclass must locate them and pass them in
 * the declared parameter order. Inflation and binding both route to ViewDataBinding with
 * R.layout.fragment_home, and the short overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.draggable.DragView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Filled from the dv_welfare view, slot 24 of the mapped array.
   */
  @NonNull
  public final DragView dragView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout collectionLayout;

  @NonNull
  public final RelativeLayout customerServiceLayout;

  @NonNull
  public final LinearLayout noticeFailLayout;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final LinearLayout overTimeLayout;

  /**
   * Five of the tiles are ShapeLinearLayout rather than LinearLayout; changing the view class in
   * the layout means the field type, constructor parameter and cast must change together.
   */
  @NonNull
  public final ShapeLinearLayout queryLayout;

  @NonNull
  public final LinearLayout reminderLayout;

  @NonNull
  public final LinearLayout returnSendLayout;

  @NonNull
  public final ShapeLinearLayout stockInScanLayout;

  @NonNull
  public final ShapeLinearLayout stockInTodayLayout;

  @NonNull
  public final LinearLayout stockManagerLayout;

  @NonNull
  public final ShapeLinearLayout stockOutScanLayout;

  @NonNull
  public final ShapeLinearLayout stockOutTodayLayout;

  @NonNull
  public final ShapeLinearLayout stockStorageLayout;

  @NonNull
  public final LinearLayout unNoticeLayout;

  /**
   * The only view here given a layout manager by the binding pass, built by
   * LayoutManagers.grid(4).
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView noticeFailText;

  @NonNull
  public final TextView overTimeText;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView todayInText;

  @NonNull
  public final TextView todayOutText;

  @NonNull
  public final TextView unNoticeText;

  /**
   * Parameters arrive in a fixed order that differs from slot order; for example iconView is slot
   * 25 and closeView slot 26, yet closeView comes first. A subclass that swaps two arguments of
   * the same type compiles but wires the wrong view to a field.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragView dragView, AppCompatImageView closeView, AppCompatImageView iconView,
      LinearLayout collectionLayout, RelativeLayout customerServiceLayout,
      LinearLayout noticeFailLayout, LinearLayout notifyLayout, LinearLayout overTimeLayout,
      ShapeLinearLayout queryLayout, LinearLayout reminderLayout, LinearLayout returnSendLayout,
      ShapeLinearLayout stockInScanLayout, ShapeLinearLayout stockInTodayLayout,
      LinearLayout stockManagerLayout, ShapeLinearLayout stockOutScanLayout,
      ShapeLinearLayout stockOutTodayLayout, ShapeLinearLayout stockStorageLayout,
      LinearLayout unNoticeLayout, RecyclerView recyclerView, TextView noticeFailText,
      TextView overTimeText, TextView reminderText, TextView stockText, TextView todayInText,
      TextView todayOutText, TextView unNoticeText) {
    // _localFieldCount is the number of observable fields the subclass watches; the home
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dragView = dragView;
    this.closeView = closeView;
    this.iconView = iconView;
    this.collectionLayout = collectionLayout;
    this.customerServiceLayout = customerServiceLayout;
    this.noticeFailLayout = noticeFailLayout;
    this.notifyLayout = notifyLayout;
    this.overTimeLayout = overTimeLayout;
    this.queryLayout = queryLayout;
    this.reminderLayout = reminderLayout;
    this.returnSendLayout = returnSendLayout;
    this.stockInScanLayout = stockInScanLayout;
    this.stockInTodayLayout = stockInTodayLayout;
    this.stockManagerLayout = stockManagerLayout;
    this.stockOutScanLayout = stockOutScanLayout;
    this.stockOutTodayLayout = stockOutTodayLayout;
    this.stockStorageLayout = stockStorageLayout;
    this.unNoticeLayout = unNoticeLayout;
    this.recyclerView = recyclerView;
    this.noticeFailText = noticeFailText;
    this.overTimeText = overTimeText;
    this.reminderText = reminderText;
    this.stockText = stockText;
    this.todayInText = todayInText;
    this.todayOutText = todayOutText;
    this.unNoticeText = unNoticeText;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated four-argument form, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload does the lookup and the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given R.layout.fragment_home and its result is cast to this abstract type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
