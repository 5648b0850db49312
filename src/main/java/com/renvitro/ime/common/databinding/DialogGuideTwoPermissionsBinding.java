/*
 * Binds the dialog_guide_two_permissions layout to one object that exposes its ConstraintLayout
 * root and ten required descendants: two Guidelines, five ImageViews and three TextViews. Each
 * inflate overload builds the tree and calls bind, and bind also works on a root the caller
 * already has. bind finds the ten ids in a fixed order and builds the binding only once all are
 * present, throwing on the first miss. The private constructor stores the views in final fields.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.R;

public final class DialogGuideTwoPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helper views that are not drawn, yet bind still requires both
   * to be present under their ids.
   */
  @NonNull
  public final Guideline guideContentBottom;

  @NonNull
  public final Guideline guideContentTop;

  @NonNull
  public final ImageView ivBkgPermission;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivSwitch1;

  @NonNull
  public final ImageView ivSwitch2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private DialogGuideTwoPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideContentBottom, @NonNull Guideline guideContentTop,
      @NonNull ImageView ivBkgPermission, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivSwitch1, @NonNull ImageView ivSwitch2, @NonNull TextView tvContent,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.guideContentBottom = guideContentBottom;
    this.guideContentTop = guideContentTop;
    this.ivBkgPermission = ivBkgPermission;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivSwitch1 = ivSwitch1;
    this.ivSwitch2 = ivSwitch2;
    this.tvContent = tvContent;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideTwoPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideTwoPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself; the parent argument only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_guide_two_permissions, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideTwoPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The numbered pairs are looked up in name order, ivIcon1 before ivIcon2 and ivSwitch1 before
    // ivSwitch2. If both switch images are absent, the error names iv_switch1.
    missingId: {
      id = R.id.guide_content_bottom;
      Guideline guideContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideContentBottom == null) {
        break missingId;
      }

      id = R.id.guide_content_top;
      Guideline guideContentTop = ViewBindings.findChildViewById(rootView, id);
      if (guideContentTop == null) {
        break missingId;
      }

      id = R.id.iv_bkg_permission;
      ImageView ivBkgPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivBkgPermission == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_switch1;
      ImageView ivSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch1 == null) {
        break missingId;
      }

      id = R.id.iv_switch2;
      ImageView ivSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only when all ten views were found. A root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new DialogGuideTwoPermissionsBinding((ConstraintLayout) rootView, guideContentBottom,
          guideContentTop, ivBkgPermission, ivIcon1, ivIcon2, ivSwitch1, ivSwitch2, tvContent,
          tvTip1, tvTip2);
    }
    // Converts the saved id to its resource name, for example a package:id/tv_tip2 form when only
    // tv_tip2 is missing. The NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
