// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briromex.stsmdm.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.Object;

/**
 * Base binding for the item_food_child layout: a present check box, a name text, a radio group
 * with three choices, and a reason input with its text field. The static inflate and bind methods
 * obtain the matching implementation through DataBindingUtil, and the constructor stores each view
 * once in a final field.
 */
public abstract class ItemFoodChildBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton RejectRadio;

  @NonNull
  public final RadioButton bananaRadio;

  @NonNull
  public final RadioButton eggRadio;

  @NonNull
  public final TextInputLayout etReason;

  @NonNull
  public final RadioGroup foodRadioGroup;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CheckBox presentCheckBox;

  @NonNull
  public final TextInputEditText tvReason;

  /**
   * The parameters are in field-name order, which puts the capitalised RejectRadio first; the
   * implementation supplies the matching slots.
   */
  protected ItemFoodChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton RejectRadio,
      RadioButton bananaRadio,
      RadioButton eggRadio,
      TextInputLayout etReason,
      RadioGroup foodRadioGroup,
      TextView nameText,
      CheckBox presentCheckBox,
      TextInputEditText tvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RejectRadio = RejectRadio;
    this.bananaRadio = bananaRadio;
    this.eggRadio = eggRadio;
    this.etReason = etReason;
    this.foodRadioGroup = foodRadioGroup;
    this.nameText = nameText;
    this.presentCheckBox = presentCheckBox;
    this.tvReason = tvReason;
  }

  @NonNull
  public static ItemFoodChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row root is added to root; with false, root only supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.item_food_child, root, attachToRoot);
  }

  @NonNull
  public static ItemFoodChildBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller attaches the returned row itself.
    return DataBindingUtil.inflate(inflater, R.layout.item_food_child, null, false);
  }

  public static ItemFoodChildBinding bind(@NonNull View view) {
    // Wraps a row view already inflated from item_food_child.
    return (ItemFoodChildBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_food_child);
  }
}
