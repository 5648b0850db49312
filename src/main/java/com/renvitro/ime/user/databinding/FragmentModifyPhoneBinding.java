/*
 * Binds the six required views of the fragment_modify_phone layout to typed final fields under a
 * ConstraintLayout root. Either inflate overload inflates that layout and calls bind. bind finds
 * each child by ID in a fixed order, stops at the first one absent and reports its resource name;
 * otherwise it passes all of them to the private constructor. The binding keeps no other state.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as TextView, so any TextView subclass, Button included, satisfies the lookup for
   * btn_confirm.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnGetVerifyCode;

  /**
   * Typed as EditText, so bind fails with ClassCastException if the view under edt_phone_number is
   * a plain TextView.
   */
  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final EditText edtSmsCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvArea;

  private FragmentModifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnGetVerifyCode,
      @NonNull EditText edtPhoneNumber, @NonNull EditText edtSmsCode, @NonNull TitleBar titleBar,
      @NonNull TextView tvArea) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtSmsCode = edtSmsCode;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The parent only supplies layout params, and attachment
    // is left to the addView call.
    View root = inflater.inflate(R.layout.fragment_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    // If btn_confirm is found but btn_get_verify_code is not, id still holds
    // R.id.btn_get_verify_code when the break jumps past the return, and that is the ID named in
    // the exception.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_verify_code;
      TextView btnGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edt_sms_code;
      EditText edtSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (edtSmsCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      return new FragmentModifyPhoneBinding((ConstraintLayout) rootView, btnConfirm,
          btnGetVerifyCode, edtPhoneNumber, edtSmsCode, titleBar, tvArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
