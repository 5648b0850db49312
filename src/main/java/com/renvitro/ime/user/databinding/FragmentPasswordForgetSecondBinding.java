/*
 * Binds the ten required views of the fragment_password_forget_second layout to typed final
 * fields; these include two EditText, two ImageView and two plain View fields. inflate creates the
 * tree from that layout and hands its root to bind. bind finds every child by ID inside that root
 * and checks each against its field's class. It calls the private constructor only when all ten
 * are present; otherwise it throws with the first missing ID. The root must be a ConstraintLayout
 * for the final cast to succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentPasswordForgetSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordRepeat;

  @NonNull
  public final ImageView ivPasswordRepeatShow;

  @NonNull
  public final ImageView ivPasswordShow;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordLabel;

  /**
   * vPasswordDivider and the field below are typed as View, so their lookups check only that a
   * view with the ID exists.
   */
  @NonNull
  public final View vPasswordDivider;

  @NonNull
  public final View vPasswordRepeatDivider;

  private FragmentPasswordForgetSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etPasswordRepeat,
      @NonNull ImageView ivPasswordRepeatShow, @NonNull ImageView ivPasswordShow,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvPasswordError, @NonNull TextView tvPasswordLabel,
      @NonNull View vPasswordDivider, @NonNull View vPasswordRepeatDivider) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordRepeat = etPasswordRepeat;
    this.ivPasswordRepeatShow = ivPasswordRepeatShow;
    this.ivPasswordShow = ivPasswordShow;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordLabel = tvPasswordLabel;
    this.vPasswordDivider = vPasswordDivider;
    this.vPasswordRepeatDivider = vPasswordRepeatDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance on every call: the view that inflate produced or
    // that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentPasswordForgetSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordForgetSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without adding it. The addView below does the adding when requested.
    View root = inflater.inflate(R.layout.fragment_password_forget_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordForgetSecondBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    // Ten lookups run in the written order from et_password to v_password_repeat_divider. With
    // both ImageView IDs absent, for example, the break comes at iv_password_repeat_show, and
    // iv_password_show is never reached or reported.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_repeat;
      EditText etPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.iv_password_repeat_show;
      ImageView ivPasswordRepeatShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordRepeatShow == null) {
        break missingId;
      }

      id = R.id.iv_password_show;
      ImageView ivPasswordShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordShow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_password_error;
      TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      TextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.v_password_divider;
      View vPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordDivider == null) {
        break missingId;
      }

      id = R.id.v_password_repeat_divider;
      View vPasswordRepeatDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPasswordRepeatDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The ConstraintLayout cast on the root is the
      // last check and throws ClassCastException, not the NullPointerException below.
      return new FragmentPasswordForgetSecondBinding((ConstraintLayout) rootView, etPassword,
          etPasswordRepeat, ivPasswordRepeatShow, ivPasswordShow, recyclerView, titleBar,
          tvPasswordError, tvPasswordLabel, vPasswordDivider, vPasswordRepeatDivider);
    }
    // The ID is turned into its full resource name for the message, so a failure names the entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
