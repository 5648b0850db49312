/*
 * Binds the fragment_department_contacts layout, which has six required children: a divider, two
 * recyclers, a side bar, a title bar and a text view. inflate creates the tree and hands the root
 * to bind. bind fetches the children in a fixed order and aborts with an exception naming the
 * first absent id, and otherwise stores all six with the root in a new immutable instance. Nothing
 * is shared across instances.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.common.view.TitleBar;

public final class FragmentDepartmentContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with the divider id passes this binding's lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * A second recycler of the same class as recyclerView. The two differ only by id, so swapping
   * the recycler_view and rv_breadcrumb ids in the layout would silently swap these fields.
   */
  @NonNull
  public final EpoxyRecyclerView rvBreadcrumb;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSideBar;

  private FragmentDepartmentContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull EpoxyRecyclerView rvBreadcrumb, @NonNull SideBar sideBar,
      @NonNull TitleBar titleBar, @NonNull TextView tvSideBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.rvBreadcrumb = rvBreadcrumb;
    this.sideBar = sideBar;
    this.titleBar = titleBar;
    this.tvSideBar = tvSideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no container layout params and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent only informs layout params, and addView
    // below attaches when requested.
    View root = inflater.inflate(R.layout.fragment_department_contacts, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentContactsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Each typed local performs a checked cast on assignment. A view of the wrong class under one
    // of these ids throws ClassCastException at that step, while an absent view breaks out to the
    // NullPointerException below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_breadcrumb;
      EpoxyRecyclerView rvBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (rvBreadcrumb == null) {
        break missingId;
      }

      // This layout uses the id sideBar for its side bar, while its text view uses tv_side_bar.
      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_side_bar;
      TextView tvSideBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBar == null) {
        break missingId;
      }

      // This line is only reached with all six children resolved. It then requires the root to be
      // a ConstraintLayout, or the cast throws.
      return new FragmentDepartmentContactsBinding((ConstraintLayout) rootView, divider,
          recyclerView, rvBreadcrumb, sideBar, titleBar, tvSideBar);
    }
    // With divider found but recycler_view absent, id still holds R.id.recycler_view here, and the
    // message ends in its ":id/recycler_view" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
