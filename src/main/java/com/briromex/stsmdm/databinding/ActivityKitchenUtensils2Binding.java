// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briromex.stsmdm.R;
import java.lang.Object;

/**
 * Binding for the activity_kitchen_utensils2 layout that exposes no views, so callers reach its
 * tree only through getRoot().
 */
public abstract class ActivityKitchenUtensils2Binding extends ViewDataBinding {
  /**
   * Takes no view arguments because there are no fields to fill.
   */
  protected ActivityKitchenUtensils2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityKitchenUtensils2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards root and attachToRoot to DataBindingUtil.inflate; with attachToRoot true, the tree
    // is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_kitchen_utensils2, root, attachToRoot);
  }

  @NonNull
  public static ActivityKitchenUtensils2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, leaving the caller to place getRoot() in a hierarchy.
    return DataBindingUtil.inflate(inflater, R.layout.activity_kitchen_utensils2, null, false);
  }

  public static ActivityKitchenUtensils2Binding bind(@NonNull View view) {
    // The cast assumes the view was inflated from activity_kitchen_utensils2.
    return (ActivityKitchenUtensils2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kitchen_utensils2);
  }
}
