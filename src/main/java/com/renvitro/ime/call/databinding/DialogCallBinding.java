/*
 * Wraps the call dialog layout in a holder of its root and three required children. bind fetches
 * the children in a fixed order, stops at the first one that is missing, and reports that one by
 * resource name. inflate only produces the root and delegates to bind.
 */
package com.renvitro.ime.call.databinding;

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
import com.renvitro.ime.call.R;

public final class DialogCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root itself rather than
   * searching the children.
   */
  @NonNull
  public final ConstraintLayout clRootCall;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvState;

  private DialogCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootCall, @NonNull ImageView ivAvatar, @NonNull ImageView ivState,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.clRootCall = clRootCall;
    this.ivAvatar = ivAvatar;
    this.ivState = ivState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so after a break it names the missing view. For example,
    // a missing tv_state leaves id at R.id.tv_state, and that id's resource name goes into the
    // exception message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Only null results are checked; a root that is not a ConstraintLayout fails here with
      // ClassCastException instead.
      ConstraintLayout clRootCall = (ConstraintLayout) rootView;
      return new DialogCallBinding((ConstraintLayout) rootView, clRootCall, ivAvatar, ivState,
          tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
