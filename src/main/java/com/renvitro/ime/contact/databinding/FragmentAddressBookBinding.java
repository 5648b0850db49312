/*
 * Binds the fragment_address_book layout, exposing its search field, list, side bar, side text
 * view and title bar alongside the ConstraintLayout root. Both inflate overloads load the layout
 * and then call bind, which finds all five children by ID before constructing the instance. If any
 * lookup returns null, no binding is created, and a NullPointerException names the first ID that
 * could not be found.
 */
package com.renvitro.ime.contact.databinding;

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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.contact.R;

public final class FragmentAddressBookBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView sideTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, and only with five views it has already confirmed are present.
   */
  private FragmentAddressBookBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SideBar sideBar, @NonNull TextView sideTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.sideTv = sideTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, which keeps root pointing at the layout's own top
    // view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_address_book, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBookBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so that the failure message can name it.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      // IDs are used exactly as declared in R.id, whatever their spelling. A typed lookup of the
      // wrong class fails with ClassCastException rather than returning null.
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.sideTv;
      TextView sideTv = ViewBindings.findChildViewById(rootView, id);
      if (sideTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only when all five views were found. The root cast fails if the top-level view is not
      // a ConstraintLayout.
      return new FragmentAddressBookBinding((ConstraintLayout) rootView, etSearch, recyclerView,
          sideBar, sideTv, titleBar);
    }
    // Example: if sideTv is missing, the loop of checks exits with id equal to R.id.sideTv, and
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
