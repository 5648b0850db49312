/*
 * Binds layout_verify_code: a ConstraintLayout root with eight children, namely a phone EditText,
 * four TextViews, a close ImageView, a plain View and a ConstraintLayout Group. bind checks the
 * eight ids in order and returns a binding only when all are found. Otherwise the stored id of the
 * first missing view becomes the exception message. Both inflate overloads end in bind, so the
 * same checks apply however the tree was built.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.user.R;

public final class LayoutVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView backQuickTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView getVerifyCodeTv;

  /**
   * Held as a bare View, so any widget class at this id satisfies the lookup.
   */
  @NonNull
  public final View inputBottomView;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView tvSn;

  /**
   * A ConstraintLayout Group is a view in the hierarchy with its own id, which is why
   * findChildViewById can return it like any other child. Setting its visibility applies to the
   * views it references.
   */
  @NonNull
  public final Group verifyCodeGroup;

  private LayoutVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaTv,
      @NonNull TextView backQuickTv, @NonNull ImageView closeIv,
      @NonNull TextView getVerifyCodeTv, @NonNull View inputBottomView, @NonNull EditText phoneEt,
      @NonNull TextView tvSn, @NonNull Group verifyCodeGroup) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.backQuickTv = backQuickTv;
    this.closeIv = closeIv;
    this.getVerifyCodeTv = getVerifyCodeTv;
    this.inputBottomView = inputBottomView;
    this.phoneEt = phoneEt;
    this.tvSn = tvSn;
    this.verifyCodeGroup = verifyCodeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // The order follows the fields: areaTv, backQuickTv, closeIv, getVerifyCodeTv,
    // inputBottomView, phoneEt, tv_sn, verifyCodeGroup. If both phoneEt and verifyCodeGroup are
    // absent, the search stops at phoneEt, so only that view is reported.
    missingId: {
      id = R.id.areaTv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.backQuickTv;
      TextView backQuickTv = ViewBindings.findChildViewById(rootView, id);
      if (backQuickTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.getVerifyCodeTv;
      TextView getVerifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getVerifyCodeTv == null) {
        break missingId;
      }

      id = R.id.inputBottomView;
      View inputBottomView = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomView == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      // The layout id is tv_sn, in snake case, while the field uses the camel-case form tvSn.
      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.verifyCodeGroup;
      Group verifyCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeGroup == null) {
        break missingId;
      }

      // Reached only with all eight views found. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new LayoutVerifyCodeBinding((ConstraintLayout) rootView, areaTv, backQuickTv, closeIv,
          getVerifyCodeTv, inputBottomView, phoneEt, tvSn, verifyCodeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
