// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briromex.stsmdm.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import java.lang.Object;

/**
 * Holds the views of activity_snfpurchase_list as final fields. These are a list, a floating
 * action button, two date rows with their text views, an empty-state text and a toolbar. The Impl
 * subclass fills them once, and instances come from inflate or bind.
 */
public abstract class ActivitySnfpurchaseListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView childRecyclerView;

  /**
   * This is the material FloatingActionButton, so the layout must use that class for the cast in
   * the subclass to succeed.
   */
  @NonNull
  public final FloatingActionButton floatButton;

  @NonNull
  public final LinearLayout llFromDate;

  @NonNull
  public final LinearLayout llToDate;

  /**
   * The layout root, a FrameLayout, taken from slot 0 by the subclass.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView schoolId;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvToDate;

  /**
   * The ten views come in field-name order. The subclass maps each one from its slot, so this
   * order and the slot order do not have to match.
   */
  protected ActivitySnfpurchaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childRecyclerView,
      FloatingActionButton floatButton,
      LinearLayout llFromDate,
      LinearLayout llToDate,
      FrameLayout main,
      TextView schoolId,
      Toolbar toolbar,
      TextView tvFromDate,
      TextView tvNoData,
      TextView tvToDate) {
    // The base class is set up with the root first, then each field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.childRecyclerView = childRecyclerView;
    this.floatButton = floatButton;
    this.llFromDate = llFromDate;
    this.llToDate = llToDate;
    this.main = main;
    this.schoolId = schoolId;
    this.toolbar = toolbar;
    this.tvFromDate = tvFromDate;
    this.tvNoData = tvNoData;
    this.tvToDate = tvToDate;
  }

  /**
   * DataBindingUtil resolves the binding class from the layout id. A null root with attachToRoot
   * false gives a view that is not attached.
   */
  @NonNull
  public static ActivitySnfpurchaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_snfpurchase_list, root, attachToRoot);
  }

  /**
   * With no parent, the root's layout_ attributes do not become LayoutParams at inflation.
   */
  @NonNull
  public static ActivitySnfpurchaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_snfpurchase_list, null, false);
  }

  /**
   * Wraps a view that is already inflated. The cast is valid only if the view is this layout's
   * root.
   */
  public static ActivitySnfpurchaseListBinding bind(@NonNull View view) {
    return (ActivitySnfpurchaseListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_snfpurchase_list);
  }
}
