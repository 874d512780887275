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
 * Base binding for the snf_price_dialog layout. It has no view fields, so it gives access only to
 * the root through ViewDataBinding. The static inflate and bind methods obtain the implementation
 * through DataBindingUtil.
 */
public abstract class SnfPriceDialogBinding extends ViewDataBinding {
  /**
   * There are no views to store; the local field count goes straight to the superclass.
   */
  protected SnfPriceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SnfPriceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the dialog root is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.snf_price_dialog, root, attachToRoot);
  }

  @NonNull
  public static SnfPriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.snf_price_dialog, null, false);
  }

  public static SnfPriceDialogBinding bind(@NonNull View view) {
    return (SnfPriceDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.snf_price_dialog);
  }
}
