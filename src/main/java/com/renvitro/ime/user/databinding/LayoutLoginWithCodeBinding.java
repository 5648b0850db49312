/*
 * Binds layout_login_with_code, a ConstraintLayout holding a countdown text, login text,
 * phone-code text, resend text and a VerificationCodeEditText from the shared resource module. The
 * inflate overloads build the tree, attach it if asked, and pass it to bind. bind resolves the
 * five children by id in field order and only then constructs the binding. A child absent from the
 * tree stops the process with a NullPointerException naming that child's resource.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.common.widget.inputview.VerificationCodeEditText;
import com.renvitro.ime.user.R;

public final class LayoutLoginWithCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView phoneCodeTv;

  @NonNull
  public final TextView reSendTv;

  /**
   * Typed as the custom VerificationCodeEditText, so the view at this id must be that class. A
   * different widget there fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final VerificationCodeEditText verifyCodeEt;

  private LayoutLoginWithCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownTv, @NonNull TextView loginTv, @NonNull TextView phoneCodeTv,
      @NonNull TextView reSendTv, @NonNull VerificationCodeEditText verifyCodeEt) {
    this.rootView = rootView;
    this.countDownTv = countDownTv;
    this.loginTv = loginTv;
    this.phoneCodeTv = phoneCodeTv;
    this.reSendTv = reSendTv;
    this.verifyCodeEt = verifyCodeEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up parent's layout params,
    // while the returned binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.layout_login_with_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginWithCodeBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // The lookup order is countDownTv, loginTv, phoneCodeTv, reSendTv, verifyCodeEt. If only the
    // last is absent, four lookups succeed and the break carries R.id.verifyCodeEt to the message.
    missingId: {
      id = R.id.countDownTv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.phoneCodeTv;
      TextView phoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeTv == null) {
        break missingId;
      }

      id = R.id.reSendTv;
      TextView reSendTv = ViewBindings.findChildViewById(rootView, id);
      if (reSendTv == null) {
        break missingId;
      }

      id = R.id.verifyCodeEt;
      VerificationCodeEditText verifyCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      return new LayoutLoginWithCodeBinding((ConstraintLayout) rootView, countDownTv, loginTv, phoneCodeTv, reSendTv, verifyCodeEt);
    }
    // getResourceName returns the package-qualified name, in the form package:id/entry, for the id
    // where the search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
