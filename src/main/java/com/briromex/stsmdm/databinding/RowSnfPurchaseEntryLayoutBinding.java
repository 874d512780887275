// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briromex.stsmdm.R;
import java.lang.Object;

/**
 * Base binding for the row_snf_purchase_entry_layout row: a purchase date, a delete area, egg and
 * banana quantity, rate and total texts, and a total-sent text. The static inflate and bind
 * methods get the implementation through DataBindingUtil, and the constructor stores each view
 * once in a final field.
 */
public abstract class RowSnfPurchaseEntryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bananaTotal;

  @NonNull
  public final TextView eggTotal;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvBananaQty;

  @NonNull
  public final TextView tvBananaRate;

  @NonNull
  public final TextView tvEggQty;

  @NonNull
  public final TextView tvEggRate;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvTotalSent;

  /**
   * The nine views arrive in field-name order, so the egg and banana fields are mixed in with the
   * others rather than grouped.
   */
  protected RowSnfPurchaseEntryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bananaTotal,
      TextView eggTotal,
      LinearLayout llDelete,
      TextView tvBananaQty,
      TextView tvBananaRate,
      TextView tvEggQty,
      TextView tvEggRate,
      TextView tvPurchaseDate,
      TextView tvTotalSent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bananaTotal = bananaTotal;
    this.eggTotal = eggTotal;
    this.llDelete = llDelete;
    this.tvBananaQty = tvBananaQty;
    this.tvBananaRate = tvBananaRate;
    this.tvEggQty = tvEggQty;
    this.tvEggRate = tvEggRate;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvTotalSent = tvTotalSent;
  }

  @NonNull
  public static RowSnfPurchaseEntryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row root is added to root; otherwise root only supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.row_snf_purchase_entry_layout, root, attachToRoot);
  }

  @NonNull
  public static RowSnfPurchaseEntryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the returned row is not attached.
    return DataBindingUtil.inflate(inflater, R.layout.row_snf_purchase_entry_layout, null, false);
  }

  public static RowSnfPurchaseEntryLayoutBinding bind(@NonNull View view) {
    // Wraps a row view already inflated from this layout.
    return (RowSnfPurchaseEntryLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_snf_purchase_entry_layout);
  }
}
