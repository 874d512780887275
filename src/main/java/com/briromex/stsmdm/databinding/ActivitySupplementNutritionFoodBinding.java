// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.briromex.stsmdm.R;
import java.lang.Object;

/**
 * Holds fourteen views of activity_supplement_nutrition_food as final fields. They include a list,
 * a search area, a date row, a project row with their text views, and a submit button. A subclass
 * assigns them once through the protected constructor, and callers get an instance from inflate or
 * bind.
 */
public abstract class ActivitySupplementNutritionFoodBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final TextView dashDate;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llProject;

  /**
   * Typed as a LinearLayout, so whatever view the layout gives this id must be one for the
   * subclass cast to succeed.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView schoolId;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView. Code that reads it must use
   * the androidx type, or assigning the field gives a type mismatch.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Button submitBtn;

  /**
   * The AppCompat Toolbar, matching the import above.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSelectProject;

  /**
   * Fourteen views are passed in field-name order. The caller has to pair each argument with the
   * right view, and nothing catches two same-typed views, such as the TextViews, being swapped.
   */
  protected ActivitySupplementNutritionFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childRecyclerView,
      TextView dashDate,
      LinearLayout llDate,
      LinearLayout llProject,
      LinearLayout main,
      RelativeLayout rlSearch,
      TextView schoolId,
      SearchView searchView,
      Button submitBtn,
      Toolbar toolbar,
      TextView tvDate,
      TextView tvProjectName,
      TextView tvSelectDate,
      TextView tvSelectProject) {
    // Initialises the base class with root and component before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.childRecyclerView = childRecyclerView;
    this.dashDate = dashDate;
    this.llDate = llDate;
    this.llProject = llProject;
    this.main = main;
    this.rlSearch = rlSearch;
    this.schoolId = schoolId;
    this.searchView = searchView;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvProjectName = tvProjectName;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectProject = tvSelectProject;
  }

  /**
   * DataBindingUtil maps the layout id to its binding class. With attachToRoot true the view is
   * added under root; otherwise root, if given, only provides layout parameters.
   */
  @NonNull
  public static ActivitySupplementNutritionFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_supplement_nutrition_food, root, attachToRoot);
  }

  /**
   * Passes no parent, so the root view gets no LayoutParams from its layout_ attributes during
   * inflation.
   */
  @NonNull
  public static ActivitySupplementNutritionFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_supplement_nutrition_food, null, false);
  }

  /**
   * Binds an already inflated view with the default component. The cast holds only when the view
   * is the root of activity_supplement_nutrition_food.
   */
  public static ActivitySupplementNutritionFoodBinding bind(@NonNull View view) {
    return (ActivitySupplementNutritionFoodBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_supplement_nutrition_food);
  }
}
