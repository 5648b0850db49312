/*
 * Holds references to the nine children of the contact_search layout under one root view,
 * including an EditText, two EpoxyRecyclerViews with ids recycler_view and tabs, and a
 * ConstraintLayout Guideline. inflate attaches the layout's views to the given parent and binds on
 * that parent. bind looks up the nine ids in a fixed order and throws a NullPointerException
 * naming the first one not found, so a constructed binding has no null field. getRoot returns the
 * view that bind was called with.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ContactSearchBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, since bind is run on parent rather than on a
   * separately inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Guideline is a View that only positions other children and is not drawn,
   * yet bind still requires it like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final View searchBkg;

  /**
   * A second EpoxyRecyclerView, separate from recyclerView; the two are told apart only by their
   * ids, tabs and recycler_view.
   */
  @NonNull
  public final EpoxyRecyclerView tabs;

  @NonNull
  public final TextView tvCancel;

  private ContactSearchBinding(@NonNull View rootView, @NonNull ImageView clearText,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull EditText input,
      @NonNull ImageView ivSearch, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull View searchBkg, @NonNull EpoxyRecyclerView tabs, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.divider = divider;
    this.guideline = guideline;
    this.input = input;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.searchBkg = searchBkg;
    this.tabs = tabs;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null, so this check fails early with the message
    // "parent" before inflate is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the views to parent, which bind then treats as the root.
    inflater.inflate(R.layout.contact_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run clear_text, divider, guideline, input, iv_search, recycler_view, search_bkg,
    // tabs, tv_cancel. If only tabs is absent, the first seven succeed, id is left as tabs, and
    // that name goes into the message.
    missingId: {
      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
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

      id = R.id.tabs;
      // Cast to EpoxyRecyclerView on assignment, so the tabs id must belong to that class or a
      // subclass.
      EpoxyRecyclerView tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order; swapping
      // the two EpoxyRecyclerView arguments would still compile because their types match.
      return new ContactSearchBinding(rootView, clearText, divider, guideline, input, ivSearch,
          recyclerView, searchBkg, tabs, tvCancel);
    }
    // getResourceName maps the id kept from the failed lookup to a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
