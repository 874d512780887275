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
 * Holds four views of activity_student_attendance_management: a list, an empty-state text, a
 * toolbar and the root. The Impl subclass fills them, and callers obtain an instance through
 * inflate or bind.
 */
public abstract class ActivityStudentAttendanceManagementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView childRecyclerView;

  /**
   * The root LinearLayout, which the subclass takes from slot 0.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  /**
   * The views are received in field-name order, already cast. The local field count is 0 here,
   * because no observables are tracked.
   */
  protected ActivityStudentAttendanceManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childRecyclerView,
      LinearLayout main,
      Toolbar toolbar,
      TextView tvNoData) {
    // Sets up the base class with the root before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.childRecyclerView = childRecyclerView;
    this.main = main;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  /**
   * DataBindingUtil finds the binding class by layout id. If attachToRoot is true the view is
   * added to root; otherwise a non-null root only shapes the LayoutParams.
   */
  @NonNull
  public static ActivityStudentAttendanceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_student_attendance_management, root, attachToRoot);
  }

  /**
   * Inflating without a parent leaves the root's layout_ attributes unapplied until it is placed
   * somewhere.
   */
  @NonNull
  public static ActivityStudentAttendanceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_student_attendance_management, null, false);
  }

  /**
   * Binds an existing view with the default component. The cast needs the view to be this layout's
   * root.
   */
  public static ActivityStudentAttendanceManagementBinding bind(@NonNull View view) {
    return (ActivityStudentAttendanceManagementBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_student_attendance_management);
  }
}
