// Written by hand in the form the data binding compiler generates (no Android Gradle plugin here).
package com.briromex.stsmdm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.briromex.stsmdm.R;
import java.lang.Object;

/**
 * Base binding for the dialog_capture_image_new layout, with final fields for its close and
 * preview images, the image frame, three text views and the upload button. Instances come from the
 * static inflate and bind methods, which defer to DataBindingUtil to produce the implementation
 * for this layout id.
 */
public abstract class DialogCaptureImageNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout layoutImage;

  @NonNull
  public final TextView textRe;

  @NonNull
  public final TextView txtMetadata;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final Button uploadImages;

  @NonNull
  public final ImageView viewImage;

  /**
   * Each argument is stored unchanged; the implementation supplies the views in field-name order.
   */
  protected DialogCaptureImageNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose,
      FrameLayout layoutImage,
      TextView textRe,
      TextView txtMetadata,
      TextView txtQuestion,
      Button uploadImages,
      ImageView viewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.layoutImage = layoutImage;
    this.textRe = textRe;
    this.txtMetadata = txtMetadata;
    this.txtQuestion = txtQuestion;
    this.uploadImages = uploadImages;
    this.viewImage = viewImage;
  }

  @NonNull
  public static DialogCaptureImageNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root is used only for
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_capture_image_new, root, attachToRoot);
  }

  @NonNull
  public static DialogCaptureImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the returned root is not attached anywhere yet.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_capture_image_new, null, false);
  }

  public static DialogCaptureImageNewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout; the cast relies on the layout id mapping to
    // this binding type.
    return (DialogCaptureImageNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_capture_image_new);
  }
}
