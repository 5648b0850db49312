/*
 * Binds the ime_dialog_take_photo layout: a ConstraintLayout root with a capture ImageView, a
 * toast TextView, and two included sub-layouts that get their own binding objects. inflate builds
 * the root standalone and optionally adds it to a parent. bind then resolves captureIv,
 * previewStub, takeStub and toastTv in that order. It wraps each sub-layout root with that
 * binding's own bind before moving on, and throws naming the first id not found.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class ImeDialogTakePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView captureIv;

  /**
   * This is a nested binding built from the view with id previewStub, so the sub-layout's views
   * are reached through it.
   */
  @NonNull
  public final ImeLayoutTakePicturePreviewBinding previewStub;

  @NonNull
  public final ImeLayoutTakePictureBinding takeStub;

  @NonNull
  public final TextView toastTv;

  private ImeDialogTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView captureIv, @NonNull ImeLayoutTakePicturePreviewBinding previewStub,
      @NonNull ImeLayoutTakePictureBinding takeStub, @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.captureIv = captureIv;
    this.previewStub = previewStub;
    this.takeStub = takeStub;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeDialogTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeDialogTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the other standalone layouts, parent only supplies layout params here. It is required
    // to be non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.ime_dialog_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeDialogTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captureIv;
      ImageView captureIv = ViewBindings.findChildViewById(rootView, id);
      if (captureIv == null) {
        break missingId;
      }

      id = R.id.previewStub;
      // Only the sub-layout's root is needed here, so it is typed as a plain View. Its children
      // are resolved by the nested bind on the next line, which runs before takeStub and toastTv
      // are checked.
      View previewStub = ViewBindings.findChildViewById(rootView, id);
      if (previewStub == null) {
        break missingId;
      }
      ImeLayoutTakePicturePreviewBinding binding_previewStub = ImeLayoutTakePicturePreviewBinding.bind(previewStub);

      id = R.id.takeStub;
      View takeStub = ViewBindings.findChildViewById(rootView, id);
      if (takeStub == null) {
        break missingId;
      }
      // Any exception raised inside a nested bind propagates straight out of this method rather
      // than through the missingId label.
      ImeLayoutTakePictureBinding binding_takeStub = ImeLayoutTakePictureBinding.bind(takeStub);

      id = R.id.toastTv;
      TextView toastTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The two nested bindings are stored in
      // place of their raw views.
      return new ImeDialogTakePhotoBinding((ConstraintLayout) rootView, captureIv,
          binding_previewStub, binding_takeStub, toastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
