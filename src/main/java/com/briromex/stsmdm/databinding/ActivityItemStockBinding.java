// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briromex.stsmdm.R;
import java.lang.Object;

/**
 * Gives final field access to five views of the activity_item_stock layout: the root LinearLayout,
 * a progress bar, a list, a text view and a toolbar.
 */
public abstract class ActivityItemStockBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressStock;

  @NonNull
  public final RecyclerView recyclerGridView2;

  @NonNull
  public final TextView schoolId;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is a view already found in the inflated tree; the fields are final, so an
   * instance keeps the same view objects for its whole life.
   */
  protected ActivityItemStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main,
      ProgressBar progressStock,
      RecyclerView recyclerGridView2,
      TextView schoolId,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.progressStock = progressStock;
    this.recyclerGridView2 = recyclerGridView2;
    this.schoolId = schoolId;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityItemStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged to DataBindingUtil.inflate; when attachToRoot is
    // true, the new tree is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_item_stock, root, attachToRoot);
  }

  @NonNull
  public static ActivityItemStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_item_stock, null, false);
  }

  public static ActivityItemStockBinding bind(@NonNull View view) {
    // Uses the default binding component; the cast assumes the view was inflated from
    // activity_item_stock.
    return (ActivityItemStockBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_item_stock);
  }
}
