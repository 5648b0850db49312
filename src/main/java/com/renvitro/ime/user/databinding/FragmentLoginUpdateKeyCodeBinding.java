/*
 * Binds the views of the fragment_login_update_key_code layout to typed final fields. Either
 * inflate overload builds the tree from that layout and passes its root to bind. bind looks up ten
 * required children by ID, checks that each is present and of its field's class, casts the root to
 * ConstraintLayout and hands everything to the private constructor. A missing view ends bind with
 * a NullPointerException naming its ID, so a returned binding never holds a null field. The fields
 * are fixed at construction and refer to views inside this one tree.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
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

public final class FragmentLoginUpdateKeyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the module's VerificationCodeEditText, so if the view with et_code is some other
   * class, the generic lookup result fails its cast with ClassCastException inside bind.
   */
  @NonNull
  public final VerificationCodeEditText etCode;

  @NonNull
  public final ImageView ivUpdateKey;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSendNum;

  @NonNull
  public final TextView tvUpdateKey;

  @NonNull
  public final TextView tvVerifyKey;

  private FragmentLoginUpdateKeyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeEditText etCode, @NonNull ImageView ivUpdateKey,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull ScrollView svContainer,
      @NonNull TitleBar titleBar, @NonNull TextView tvCountDown, @NonNull TextView tvResend,
      @NonNull TextView tvSendNum, @NonNull TextView tvUpdateKey, @NonNull TextView tvVerifyKey) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivUpdateKey = ivUpdateKey;
    this.recyclerView = recyclerView;
    this.svContainer = svContainer;
    this.titleBar = titleBar;
    this.tvCountDown = tvCountDown;
    this.tvResend = tvResend;
    this.tvSendNum = tvSendNum;
    this.tvUpdateKey = tvUpdateKey;
    this.tvVerifyKey = tvVerifyKey;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, letting callers use the root without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static FragmentLoginUpdateKeyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginUpdateKeyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here. The parent is passed only so the root gets layout params
    // suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_login_update_key_code, parent, false);
    // A true flag needs a non-null parent. The view is added before bind runs, so a bind failure
    // leaves it already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginUpdateKeyCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    // id holds the ID of the last lookup tried, so after a break it names the missing view. For
    // example, with et_code present and ivUpdateKey absent, the message names ivUpdateKey and the
    // remaining eight lookups never run.
    missingId: {
      id = R.id.et_code;
      VerificationCodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ivUpdateKey;
      ImageView ivUpdateKey = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateKey == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvSendNum;
      TextView tvSendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNum == null) {
        break missingId;
      }

      id = R.id.tvUpdateKey;
      TextView tvUpdateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateKey == null) {
        break missingId;
      }

      id = R.id.tv_verify_key;
      TextView tvVerifyKey = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyKey == null) {
        break missingId;
      }

      return new FragmentLoginUpdateKeyCodeBinding((ConstraintLayout) rootView, etCode, ivUpdateKey,
          recyclerView, svContainer, titleBar, tvCountDown, tvResend, tvSendNum, tvUpdateKey,
          tvVerifyKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
