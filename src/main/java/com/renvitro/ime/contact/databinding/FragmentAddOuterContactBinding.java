/*
 * Binds the fragment_add_outer_contact layout, whose root is a ConstraintLayout, and exposes
 * thirteen required child views as final fields. Inflating goes through the same path as binding:
 * either inflate overload loads the layout and delegates to bind. bind looks up every child in
 * declaration order and builds the instance only when none is missing. On the first absent ID it
 * stops looking and throws a NullPointerException carrying that ID's resource name, so no
 * partially filled binding can exist.
 */
package com.renvitro.ime.contact.databinding;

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
import com.renvitro.ime.contact.R;

public final class FragmentAddOuterContactBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned as-is by getRoot. Its concrete type is fixed by the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View vMoreLeft;

  @NonNull
  public final View vMoreRight;

  @NonNull
  public final View vPhoneBg;

  @NonNull
  public final View vPhoneLine;

  /**
   * Assigns the views found by bind. No view is looked up or checked here, so callers must not
   * bypass bind, and the private modifier prevents that.
   */
  private FragmentAddOuterContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhone, @NonNull ImageView ivClear, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivScan, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvAction, @NonNull TextView tvCountryCode,
      @NonNull TextView tvMore, @NonNull View vMoreLeft, @NonNull View vMoreRight,
      @NonNull View vPhoneBg, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivQrcode = ivQrcode;
    this.ivScan = ivScan;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvCountryCode = tvCountryCode;
    this.tvMore = tvMore;
    this.vMoreLeft = vMoreLeft;
    this.vMoreRight = vMoreRight;
    this.vPhoneBg = vPhoneBg;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOuterContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container yet. No LayoutParams from a parent are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOuterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent.
    // Attaching, if requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_add_outer_contact, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    // Delegates lookup to bind, so inflating and binding an existing view share one set of ID
    // checks.
    return bind(root);
  }

  @NonNull
  public static FragmentAddOuterContactBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, which lets the code after the labeled block report exactly which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.et_phone;
      // The lookup covers the root's child views. The generic return type makes a wrong view class
      // fail here with ClassCastException.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        // Lookups run in a fixed order. If both iv_qrcode and tv_more were absent, only iv_qrcode
        // would be reported, because this break skips every later lookup.
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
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

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.v_more_left;
      View vMoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (vMoreLeft == null) {
        break missingId;
      }

      id = R.id.v_more_right;
      View vMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (vMoreRight == null) {
        break missingId;
      }

      id = R.id.v_phone_bg;
      View vPhoneBg = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneBg == null) {
        break missingId;
      }

      id = R.id.v_phone_line;
      View vPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneLine == null) {
        break missingId;
      }

      // All thirteen views are non-null at this point. Casting the root throws ClassCastException
      // if the layout's top-level view is not a ConstraintLayout.
      return new FragmentAddOuterContactBinding((ConstraintLayout) rootView, etPhone, ivClear,
          ivQrcode, ivScan, recyclerView, titleBar, tvAction, tvCountryCode, tvMore, vMoreLeft,
          vMoreRight, vPhoneBg, vPhoneLine);
    }
    // Only reached via a break. getResourceName gives a readable name for the ID still stored in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view is absent from the layout passed in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
