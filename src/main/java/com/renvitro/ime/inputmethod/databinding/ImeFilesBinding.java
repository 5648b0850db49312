/*
 * Binds the ime_files layout, whose single required child is an EpoxyRecyclerView with id
 * recycler_view. inflate adds the layout into the caller's parent and binds that parent, and bind
 * throws naming recycler_view if it is absent.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ImeFilesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ImeFilesBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeFilesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here, since it is both the inflation target and the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ime_files, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeFilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The variable's type fixes the cast. A recycler_view that is a plain RecyclerView rather
      // than an EpoxyRecyclerView fails here with ClassCastException.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ImeFilesBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
