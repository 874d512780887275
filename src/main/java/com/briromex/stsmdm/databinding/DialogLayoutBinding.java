// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briromex.stsmdm.R;
import java.lang.Object;

/**
 * Base binding for the dialog_layout layout, holding a search row, its search view, a count text
 * and a list. Callers obtain it through the static inflate or bind methods, which go through
 * DataBindingUtil. The constructor fills the fields once, and they never change.
 */
public abstract class DialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvFound;

  /**
   * Receives the views from the implementation in field-name order.
   */
  protected DialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlSearch,
      RecyclerView rvList,
      SearchView searchView,
      TextView tvFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSearch = rlSearch;
    this.rvList = rvList;
    this.searchView = searchView;
    this.tvFound = tvFound;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the root is added to root, or root only supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_layout, root, attachToRoot);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_layout, null, false);
  }

  public static DialogLayoutBinding bind(@NonNull View view) {
    // Wraps an existing root view of dialog_layout; nothing is inflated.
    return (DialogLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_layout);
  }
}
