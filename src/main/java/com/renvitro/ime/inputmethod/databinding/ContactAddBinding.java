/*
 * Binds the eleven child views of the contact_add layout, including an EditText, an
 * EpoxyRecyclerView and a ConstraintLayout, to public final fields. inflate inflates the layout
 * into the caller's parent and hands that parent to bind, so the parent becomes the binding's
 * root. bind walks the ids in a fixed order, stops at the first absent one and throws. A
 * constructed binding therefore always has all eleven references, and callers read its fields
 * instead of repeating findViewById.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ContactAddBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever bind received, usually the parent from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final View searchBkg;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvOtherType;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final View vPhoneLine;

  /**
   * Takes the views already found by bind and does no checks of its own, which is why it stays
   * private.
   */
  private ContactAddBinding(@NonNull View rootView, @NonNull TextView cancel,
      @NonNull ConstraintLayout clSwitch, @NonNull ImageView clearText, @NonNull EditText input,
      @NonNull ImageView ivSwitch, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull View searchBkg, @NonNull TextView tvCountryCode, @NonNull TextView tvOtherType,
      @NonNull TextView tvSwitch, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clSwitch = clSwitch;
    this.clearText = clearText;
    this.input = input;
    this.ivSwitch = ivSwitch;
    this.recyclerView = recyclerView;
    this.searchBkg = searchBkg;
    this.tvCountryCode = tvCountryCode;
    this.tvOtherType = tvOtherType;
    this.tvSwitch = tvSwitch;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check; the @NonNull annotation only guides tools and does not stop a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the layout's views to parent; bind then
    // finds them beneath it.
    inflater.inflate(R.layout.contact_add, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // findChildViewById looks beneath rootView rather than at it, so each id must be on a
    // descendant. The order matters only for reporting: with both input and tv_switch absent, the
    // lookups stop at input and only input is named.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cl_switch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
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

      id = R.id.search_bkg;
      View searchBkg = ViewBindings.findChildViewById(rootView, id);
      if (searchBkg == null) {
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

      id = R.id.v_phone_line;
      View vPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneLine == null) {
        break missingId;
      }

      return new ContactAddBinding(rootView, cancel, clSwitch, clearText, input, ivSwitch,
          recyclerView, searchBkg, tvCountryCode, tvOtherType, tvSwitch, vPhoneLine);
    }
    // The full resource name, of the form package:type/name, makes the message point at the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
