/*
 * Binds a layout containing a divider view, a hide_skb ImageView and an EpoxyRecyclerView. inflate
 * attaches the layout's views to the supplied parent and then binds that parent as the root. bind
 * resolves the three views in order and throws, naming the first id not found under that root.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ImeToolsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView hideSkb;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ImeToolsBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView hideSkb, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.hideSkb = hideSkb;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeToolsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with the message parent, since the layout must be merged into an
    // existing group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views, so the later bind can find them under
    // parent.
    inflater.inflate(R.layout.ime_tools, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeToolsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can report it after leaving the
    // block.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hide_skb;
      ImageView hideSkb = ViewBindings.findChildViewById(rootView, id);
      if (hideSkb == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ImeToolsBinding(rootView, divider, hideSkb, recyclerView);
    }
    // The divider is checked first, so a layout missing every child reports divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
