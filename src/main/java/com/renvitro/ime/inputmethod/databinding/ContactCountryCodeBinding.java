/*
 * Binds the contact_country_code layout, which holds a cancel TextView, an EditText input, a clear
 * ImageView and an EpoxyRecyclerView, all found by id under one root. inflate attaches the
 * layout's views to the given parent and then binds on that parent, so the parent becomes the
 * root. bind checks the four ids in order and throws on the first one absent, naming it in the
 * message.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ContactCountryCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is whatever view bind searched, which after inflate is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ContactCountryCodeBinding(@NonNull View rootView, @NonNull TextView cancel,
      @NonNull EditText input, @NonNull ImageView ivClear,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.input = input;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly because @NonNull is only an annotation, and the message "parent"
    // identifies which argument was null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new views to parent, so bind must
    // search parent and does not receive a separate inflated root.
    inflater.inflate(R.layout.contact_country_code, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactCountryCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order cancel, input, iv_clear, recycler_view, and the first null
    // decides the message; a tree lacking both input and recycler_view reports input.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The found view is cast to EpoxyRecyclerView, so the recycler_view id must belong to that
      // class or a subclass or a ClassCastException is thrown here.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ContactCountryCodeBinding(rootView, cancel, input, ivClear, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
