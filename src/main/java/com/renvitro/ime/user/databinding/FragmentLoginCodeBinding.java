/*
 * Binds the login code layout, a ConstraintLayout root, to typed references for nine child views,
 * among them a VerificationCodeEditText, an EpoxyRecyclerView and a TitleBar. Both inflate methods
 * run the layout through LayoutInflater and pass the result to bind, which is also the entry point
 * for a view inflated elsewhere. bind checks each id in a fixed order and either returns a fully
 * filled binding or throws. Holders of an instance can therefore use every field without null
 * checks.
 */
package com.renvitro.ime.user.databinding;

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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.res.common.widget.inputview.VerificationCodeEditText;
import com.renvitro.ime.user.R;

public final class FragmentLoginCodeBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeEditText etCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCodeTo;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvResend;

  private FragmentLoginCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeEditText etCode, @NonNull ImageView ivLogo,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCodeTo, @NonNull TextView tvCountDown, @NonNull TextView tvDesc,
      @NonNull TextView tvLogin, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivLogo = ivLogo;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCodeTo = tvCodeTo;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvLogin = tvLogin;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; attaching is done by hand below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The labeled block lets any failed lookup skip the constructor with one break. The nine
    // checks run in field order, so if both tv_count_down and tv_resend are missing, the break
    // after tv_count_down fires first and only that name is reported.
    missingId: {
      id = R.id.et_code;
      // findChildViewById has a generic return type, so a view at this id whose class is not
      // VerificationCodeEditText throws ClassCastException at this assignment instead of yielding
      // null.
      VerificationCodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tv_code_to;
      TextView tvCodeTo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTo == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException even after every child was found.
      return new FragmentLoginCodeBinding((ConstraintLayout) rootView, etCode, ivLogo, recyclerView,
          titleBar, tvCodeTo, tvCountDown, tvDesc, tvLogin, tvResend);
    }
    // Builds the message from the resource name of the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
