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
 * Base binding for the row_student_dashboard row, holding a section text, a count text and llMain,
 * which the implementation fills from slot 0, the root. Instances come from the static inflate and
 * bind methods through DataBindingUtil.
 */
public abstract class RowStudentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView countDashboard;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView sectionDashboard;

  /**
   * The views arrive in field-name order: count, then root, then section.
   */
  protected RowStudentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countDashboard,
      LinearLayout llMain,
      TextView sectionDashboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDashboard = countDashboard;
    this.llMain = llMain;
    this.sectionDashboard = sectionDashboard;
  }

  @NonNull
  public static RowStudentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.row_student_dashboard, root, attachToRoot);
  }

  @NonNull
  public static RowStudentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller attaches the returned row.
    return DataBindingUtil.inflate(inflater, R.layout.row_student_dashboard, null, false);
  }

  public static RowStudentDashboardBinding bind(@NonNull View view) {
    // Wraps a row view already inflated from row_student_dashboard.
    return (RowStudentDashboardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_student_dashboard);
  }
}
