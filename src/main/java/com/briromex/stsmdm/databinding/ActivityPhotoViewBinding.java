// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briromex.stsmdm.R;
import java.lang.Object;

/**
 * Holds the views of activity_photo_view as final fields. The Impl subclass fills these fields
 * once, and callers get an instance from inflate or bind, not from the constructor.
 */
public abstract class ActivityPhotoViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetake;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView schoolId;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes each view already found and cast by the subclass. _localFieldCount is how many
   * observable fields the binding tracks, and the subclass passes 0.
   */
  protected ActivityPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetake,
      Button btnUpload,
      ImageView imageView,
      TextView schoolId,
      Toolbar toolbar) {
    // The base class must be set up with the root and component before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetake = btnRetake;
    this.btnUpload = btnUpload;
    this.imageView = imageView;
    this.schoolId = schoolId;
    this.toolbar = toolbar;
  }

  /**
   * DataBindingUtil picks the binding class registered for this layout id. With attachToRoot true
   * the new view is added to root; otherwise root, when non-null, only supplies layout parameters.
   */
  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_photo_view, root, attachToRoot);
  }

  /**
   * Uses no parent, so the root view's layout_ attributes have no LayoutParams until the view is
   * added to a container.
   */
  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_photo_view, null, false);
  }

  /**
   * Binds a view that was already inflated, using the default component. The cast holds only if
   * the view is the root of activity_photo_view.
   */
  public static ActivityPhotoViewBinding bind(@NonNull View view) {
    return (ActivityPhotoViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_photo_view);
  }
}
