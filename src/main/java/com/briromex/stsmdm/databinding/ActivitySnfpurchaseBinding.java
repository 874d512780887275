// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briromex.stsmdm.R;
import java.lang.Object;

/**
 * Holds the views of activity_snfpurchase as final, non-null fields. They cover several inputs,
 * error and total text views, a date row, a remark field and a submit button. The Impl subclass
 * assigns them once through the constructor, and callers reach this class through inflate or bind.
 */
public abstract class ActivitySnfpurchaseBinding extends ViewDataBinding {
  /**
   * The views are only stored here. Whatever text or visibility they show is set by the code that
   * uses the binding.
   */
  @NonNull
  public final TextView bananaError;

  @NonNull
  public final TextView eggError;

  @NonNull
  public final EditText etBananaQty;

  @NonNull
  public final EditText etBananaRate;

  @NonNull
  public final EditText etEggQty;

  @NonNull
  public final EditText etEggRate;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout llPurchaseDate;

  /**
   * The layout root, which the subclass takes from slot 0 of the bindings array. Its id gives it a
   * public field, unlike roots without one.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView schoolId;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalBananaRs;

  @NonNull
  public final TextView totalEggRs;

  @NonNull
  public final TextView totalRs;

  @NonNull
  public final TextView tvPurchaseDate;

  /**
   * Takes sixteen views in field-name order, which differs from the order of the views in the
   * layout. The subclass must pass each argument from the right slot, or two views of the same
   * type, such as the EditTexts, could be swapped without any error.
   */
  protected ActivitySnfpurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bananaError,
      TextView eggError,
      EditText etBananaQty,
      EditText etBananaRate,
      EditText etEggQty,
      EditText etEggRate,
      EditText etRemark,
      LinearLayout llPurchaseDate,
      LinearLayout main,
      TextView schoolId,
      Button submitBtn,
      Toolbar toolbar,
      TextView totalBananaRs,
      TextView totalEggRs,
      TextView totalRs,
      TextView tvPurchaseDate) {
    // The base class stores the root and component before the final fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bananaError = bananaError;
    this.eggError = eggError;
    this.etBananaQty = etBananaQty;
    this.etBananaRate = etBananaRate;
    this.etEggQty = etEggQty;
    this.etEggRate = etEggRate;
    this.etRemark = etRemark;
    this.llPurchaseDate = llPurchaseDate;
    this.main = main;
    this.schoolId = schoolId;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalBananaRs = totalBananaRs;
    this.totalEggRs = totalEggRs;
    this.totalRs = totalRs;
    this.tvPurchaseDate = tvPurchaseDate;
  }

  /**
   * Inflates through DataBindingUtil, which maps this layout id to its binding class. When
   * attachToRoot is true the new view becomes a child of root.
   */
  @NonNull
  public static ActivitySnfpurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_snfpurchase, root, attachToRoot);
  }

  /**
   * Passes a null parent, so no parent LayoutParams are built for the root view.
   */
  @NonNull
  public static ActivitySnfpurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_snfpurchase, null, false);
  }

  /**
   * Binds an inflated view with the default component. The cast holds only for the root of
   * activity_snfpurchase.
   */
  public static ActivitySnfpurchaseBinding bind(@NonNull View view) {
    return (ActivitySnfpurchaseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_snfpurchase);
  }
}
