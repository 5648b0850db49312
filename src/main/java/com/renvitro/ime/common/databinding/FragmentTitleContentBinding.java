/*
 * Binds a screen made of a ConstraintLayout root holding an Epoxy EpoxyRecyclerView and the
 * project's TitleBar view. inflate builds the tree and passes it to bind. bind resolves
 * recycler_view first and title_bar second, throws for whichever is missing first, and returns a
 * binding whose fields stay fixed to that tree.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.R;
import com.renvitro.ime.common.view.TitleBar;

public final class FragmentTitleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * The element with id title_bar must be a TitleBar from the project's common view package, or
   * the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  private FragmentTitleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is unattached, and the root's layout
    // attributes have no parent params to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent build the root's layout params, so its
    // width and height attributes take effect once a caller adds it.
    View root = inflater.inflate(R.layout.fragment_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new FragmentTitleContentBinding((ConstraintLayout) rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
