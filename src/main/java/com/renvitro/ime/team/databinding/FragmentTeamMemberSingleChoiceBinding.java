/*
 * Binds the fragment_team_member_single_choice layout, which holds the same four children as the
 * member-choice binding plus a TitleBar, all under a ConstraintLayout root. inflate builds the
 * tree, and bind resolves the five ids in order. bind builds the binding only when every one is
 * found; otherwise it throws with the first missing id's name. getRoot returns the root that bind
 * cast.
 */
package com.renvitro.ime.team.databinding;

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
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.team.R;

public final class FragmentTeamMemberSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final EpoxyRecyclerView rvBreadcrumb;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSideBar;

  private FragmentTeamMemberSingleChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvBreadcrumb,
      @NonNull SideBar sideBar, @NonNull TitleBar titleBar, @NonNull TextView tvSideBar) {
    // Every argument arrives non-null from bind, which is the only caller of this private
    // constructor.
    this.rootView = rootView;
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
  public static FragmentTeamMemberSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the inflater has no container to take the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamMemberSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_team_member_single_choice, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail here on addView, so callers passing
      // true must give a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamMemberSingleChoiceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is checked after the SideBar lookup, so a layout missing both sideBar and
      // title_bar is reported as missing sideBar.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_side_bar;
      TextView tvSideBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is some other
      // view class, even when all five children were found.
      return new FragmentTeamMemberSingleChoiceBinding((ConstraintLayout) rootView, recyclerView,
          rvBreadcrumb, sideBar, titleBar, tvSideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
