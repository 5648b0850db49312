/*
 * Binds a layout made of a TextView, a Space and an EpoxyRecyclerView. inflate attaches the
 * layout's views to the given parent and binds that parent as the root. bind fetches the three
 * views by id in order and throws with the resource name of the first missing one.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ImeTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView composing;

  @NonNull
  public final Space middleBarrier;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private ImeTipsBinding(@NonNull View rootView, @NonNull TextView composing,
      @NonNull Space middleBarrier, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.composing = composing;
    this.middleBarrier = middleBarrier;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused because the layout's children are placed into parent and parent is returned
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, so parent is what gets bound.
    inflater.inflate(R.layout.ime_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeTipsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the reporting code after the block knows which one
    // failed.
    int id;
    missingId: {
      id = R.id.composing;
      TextView composing = ViewBindings.findChildViewById(rootView, id);
      if (composing == null) {
        break missingId;
      }

      id = R.id.middle_barrier;
      Space middleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleBarrier == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ImeTipsBinding(rootView, composing, middleBarrier, recyclerView);
    }
    // Reached only on a break. If composing was found but middle_barrier was not, the message
    // names middle_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
