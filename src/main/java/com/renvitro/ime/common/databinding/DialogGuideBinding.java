/*
 * Binds the dialog_guide layout, whose root is a BLConstraintLayout from the com.noober.background
 * library, to a ViewStub and three TextViews. The inflate overloads build the tree and pass its
 * root to bind, which looks up the four ids in order and throws on the first absent one. The stub
 * is only located here, not inflated, so inflating it is left to the caller.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.R;
import com.noober.background.view.BLConstraintLayout;

public final class DialogGuideBinding implements ViewBinding {
  /**
   * getRoot returns this field as a BLConstraintLayout, narrowing the ViewBinding return type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ViewStub stubContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogGuideBinding(@NonNull BLConstraintLayout rootView, @NonNull ViewStub stubContent,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.stubContent = stubContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; the optional attach happens
    // below.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // The ViewStub must still be in the tree when bind runs, otherwise this lookup misses and
      // bind throws.
      id = R.id.stub_content;
      ViewStub stubContent = ViewBindings.findChildViewById(rootView, id);
      if (stubContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout for this cast to pass.
      return new DialogGuideBinding((BLConstraintLayout) rootView, stubContent, tvCancel, tvConfirm,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
