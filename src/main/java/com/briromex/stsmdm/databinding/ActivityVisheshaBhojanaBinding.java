// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Base binding for the activity_vishesha_bhojana layout, exposing its list, school id text,
 * toolbar and no-data text as final fields. The static inflate methods create the layout and the
 * bind method wraps an existing view of it. Both go through DataBindingUtil, which returns the
 * implementation subclass set up for the layout id.
 */
public abstract class ActivityVisheshaBhojanaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView schoolId;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  /**
   * The implementation class passes the views here in field-name order after mapping them.
   */
  protected ActivityVisheshaBhojanaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler,
      TextView schoolId,
      Toolbar toolbar,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.schoolId = schoolId;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static ActivityVisheshaBhojanaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_vishesha_bhojana, root, attachToRoot);
  }

  @NonNull
  public static ActivityVisheshaBhojanaBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller attaches the returned root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_vishesha_bhojana, null, false);
  }

  public static ActivityVisheshaBhojanaBinding bind(@NonNull View view) {
    return (ActivityVisheshaBhojanaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vishesha_bhojana);
  }
}
