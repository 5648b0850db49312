/*
 * Holds typed references to the twelve required child views of the fragment_add_contact layout and
 * to its ConstraintLayout root, so callers can reach them without doing their own lookups. Both
 * inflate overloads load the layout, optionally attach it to a parent, and pass the root to bind.
 * bind can also be called directly on a root that was inflated elsewhere. bind looks up each child
 * by ID in a fixed order and only then calls the private constructor, so an instance is either
 * complete or never created. A missing view ends in a NullPointerException that names the first
 * absent ID.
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

public final class FragmentAddContactBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind fills it by casting the view it was given, so it is the
   * same object the caller passed in or got back from inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvOtherType;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final View vPhoneBg;

  @NonNull
  public final View vPhoneLine;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSwitch, @NonNull EditText etPhone, @NonNull ImageView ivClear,
      @NonNull ImageView ivSwitch, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvAction, @NonNull TextView tvCountryCode,
      @NonNull TextView tvOtherType, @NonNull TextView tvSwitch, @NonNull View vPhoneBg,
      @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.clSwitch = clSwitch;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivSwitch = ivSwitch;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvCountryCode = tvCountryCode;
    this.tvOtherType = tvOtherType;
    this.tvSwitch = tvSwitch;
    this.vPhoneBg = vPhoneBg;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_* attributes are not applied until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply LayoutParams, and it makes the inflater
    // return the layout's own root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_add_contact, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up. After a break it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.cl_switch;
      // Searches the root's descendants for this ID. A view of another type under the same ID
      // fails with ClassCastException at this assignment, not with the missing-view error.
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        // Example: if cl_switch is found but et_phone is not, id holds R.id.et_phone when the
        // block exits, and the remaining ten lookups never run.
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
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

      id = R.id.tv_other_type;
      TextView tvOtherType = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherType == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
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

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentAddContactBinding((ConstraintLayout) rootView, clSwitch, etPhone, ivClear,
          ivSwitch, recyclerView, titleBar, tvAction, tvCountryCode, tvOtherType, tvSwitch,
          vPhoneBg, vPhoneLine);
    }
    // Converts the failing ID into its full resource name, in package:type/entry form, so the
    // message names the view. Control reaches this line only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
