// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Holds five views of activity_student_std_section_view: a list, a date text, an empty-state text,
 * a toolbar and the root. The Impl subclass sets them once, and callers use inflate or bind to get
 * an instance.
 */
public abstract class ActivityStudentStdSectionViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView childRecyclerView;

  /**
   * Only stored here. Its text is written by the code that uses this binding, since the binding
   * has no expressions of its own.
   */
  @NonNull
  public final TextView dashDate;

  /**
   * The root LinearLayout, taken from slot 0 by the subclass.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  /**
   * The views arrive in field-name order. The subclass maps each one from its own slot, so the two
   * orders can differ.
   */
  protected ActivityStudentStdSectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childRecyclerView,
      TextView dashDate,
      LinearLayout main,
      Toolbar toolbar,
      TextView tvNoData) {
    // The base class must see the root and component before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.childRecyclerView = childRecyclerView;
    this.dashDate = dashDate;
    this.main = main;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  /**
   * DataBindingUtil chooses the binding class for this layout id. When attachToRoot is false, a
   * given root only supplies layout parameters.
   */
  @NonNull
  public static ActivityStudentStdSectionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_student_std_section_view, root, attachToRoot);
  }

  /**
   * No parent is given, so no LayoutParams come from the root's layout_ attributes at inflation.
   */
  @NonNull
  public static ActivityStudentStdSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_student_std_section_view, null, false);
  }

  /**
   * Binds a view that already exists. The cast succeeds only if the view is the root of
   * activity_student_std_section_view.
   */
  public static ActivityStudentStdSectionViewBinding bind(@NonNull View view) {
    return (ActivityStudentStdSectionViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_student_std_section_view);
  }
}
