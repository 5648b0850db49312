/*
 * Binds the ime_layout_take_picture_preview layout to an object holding its ConstraintLayout root
 * and eight children. Among them are a SketchZoomImageView photo, a PreviewAVPlayer and a plain
 * View background. Both inflate overloads lead to bind, and the three-argument form adds the root
 * to the parent only when asked. bind finds the children one id at a time. It builds the binding
 * only if none is missing. Otherwise it throws, naming the first absent id.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.preview.view.PreviewAVPlayer;
import com.renvitro.ime.inputmethod.R;
import com.github.panpf.sketch.zoom.SketchZoomImageView;

public final class ImeLayoutTakePicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout encryptPhoto;

  @NonNull
  public final TextView encryptPhotoTv;

  @NonNull
  public final SketchZoomImageView photo;

  /**
   * Typed as plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View photoBottomBg;

  @NonNull
  public final TextView photoBottomTv;

  @NonNull
  public final ImageView photoCloseIv;

  @NonNull
  public final ImageView photoTitleBg;

  @NonNull
  public final PreviewAVPlayer player;

  /**
   * Private, and reached only from bind once all eight children are found; bind's call must list
   * the arguments in this same order.
   */
  private ImeLayoutTakePicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout encryptPhoto, @NonNull TextView encryptPhotoTv,
      @NonNull SketchZoomImageView photo, @NonNull View photoBottomBg,
      @NonNull TextView photoBottomTv, @NonNull ImageView photoCloseIv,
      @NonNull ImageView photoTitleBg, @NonNull PreviewAVPlayer player) {
    this.rootView = rootView;
    this.encryptPhoto = encryptPhoto;
    this.encryptPhotoTv = encryptPhotoTv;
    this.photo = photo;
    this.photoBottomBg = photoBottomBg;
    this.photoBottomTv = photoBottomTv;
    this.photoCloseIv = photoCloseIv;
    this.photoTitleBg = photoTitleBg;
    this.player = player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeLayoutTakePicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLayoutTakePicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the optional addView below is the only attachment; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_layout_take_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeLayoutTakePicturePreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The search order runs from encryptPhoto to player. The first null breaks out of this labeled
    // block with id still set to that view, and the rest are skipped.
    missingId: {
      id = R.id.encryptPhoto;
      FrameLayout encryptPhoto = ViewBindings.findChildViewById(rootView, id);
      if (encryptPhoto == null) {
        break missingId;
      }

      id = R.id.encryptPhotoTv;
      TextView encryptPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (encryptPhotoTv == null) {
        break missingId;
      }

      id = R.id.photo;
      SketchZoomImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The plain View type accepts any class found under photoBottomBg, unlike the typed lookups
      // around it.
      id = R.id.photoBottomBg;
      View photoBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (photoBottomBg == null) {
        break missingId;
      }

      id = R.id.photoBottomTv;
      TextView photoBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (photoBottomTv == null) {
        break missingId;
      }

      id = R.id.photoCloseIv;
      ImageView photoCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (photoCloseIv == null) {
        break missingId;
      }

      id = R.id.photoTitleBg;
      ImageView photoTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (photoTitleBg == null) {
        break missingId;
      }

      // This player field's type is PreviewAVPlayer, so the view under R.id.player in this layout
      // must be of that class.
      id = R.id.player;
      PreviewAVPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root ends in ClassCastException
      // instead of the missing-view message.
      return new ImeLayoutTakePicturePreviewBinding((ConstraintLayout) rootView, encryptPhoto,
          encryptPhotoTv, photo, photoBottomBg, photoBottomTv, photoCloseIv, photoTitleBg, player);
    }
    // getResourceName maps the stored id to its full resource name so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
