/*
 * Binds the ime_layout_take_picture layout to an object holding its ConstraintLayout root and
 * seven children. The children are a CameraX PreviewView, three ImageViews, a TextView, a
 * TakePhotoView and a TitleBar. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent and pass it to bind. bind resolves the children one id at a time in a
 * fixed order. The first missing id aborts the binding with a NullPointerException carrying that
 * id's resource name.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.widget.TakePhotoView;

public final class ImeLayoutTakePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView flashIv;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView switchCameraIv;

  @NonNull
  public final TextView takeCameraTipTv;

  @NonNull
  public final TakePhotoView takePhotoIv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, and called only from bind with all seven children found; the argument order must
   * match the constructor call in bind.
   */
  private ImeLayoutTakePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverIv, @NonNull ImageView flashIv, @NonNull PreviewView previewView,
      @NonNull ImageView switchCameraIv, @NonNull TextView takeCameraTipTv,
      @NonNull TakePhotoView takePhotoIv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.flashIv = flashIv;
    this.previewView = previewView;
    this.switchCameraIv = switchCameraIv;
    this.takeCameraTipTv = takeCameraTipTv;
    this.takePhotoIv = takePhotoIv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeLayoutTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLayoutTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params; the addView below then
    // attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_layout_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeLayoutTakePictureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so when a search returns null, id already holds
    // the value the message below must name.
    missingId: {
      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.flashIv;
      ImageView flashIv = ViewBindings.findChildViewById(rootView, id);
      if (flashIv == null) {
        break missingId;
      }

      // previewView is typed as CameraX PreviewView, so the view found under this id must be of
      // that class.
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.switchCameraIv;
      ImageView switchCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIv == null) {
        break missingId;
      }

      id = R.id.takeCameraTipTv;
      TextView takeCameraTipTv = ViewBindings.findChildViewById(rootView, id);
      if (takeCameraTipTv == null) {
        break missingId;
      }

      id = R.id.takePhotoIv;
      TakePhotoView takePhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIv == null) {
        break missingId;
      }

      // The resource id is title_bar while the field is titleBar; renaming either side must keep
      // this lookup pointing at the layout's id.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must also be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ImeLayoutTakePictureBinding((ConstraintLayout) rootView, coverIv, flashIv,
          previewView, switchCameraIv, takeCameraTipTv, takePhotoIv, titleBar);
    }
    // The message names only the first missing id, because any later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
