/*
 * Binds the fragment_team_member_choice layout, exposing two EpoxyRecyclerView lists, a SideBar
 * and a TextView under a ConstraintLayout root. bind is the single path to an instance: the
 * inflate overloads call it after building the view tree. It either returns a fully populated
 * binding or throws, naming the first id it could not resolve. It has no title_bar lookup.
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
import com.renvitro.ime.team.R;

public final class FragmentTeamMemberChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final EpoxyRecyclerView rvBreadcrumb;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView tvSideBar;

  private FragmentTeamMemberChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvBreadcrumb,
      @NonNull SideBar sideBar, @NonNull TextView tvSideBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rvBreadcrumb = rvBreadcrumb;
    this.sideBar = sideBar;
    this.tvSideBar = tvSideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamMemberChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamMemberChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is what bind receives, because attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_team_member_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamMemberChoiceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // If several ids are absent, the message names only the earliest in this block, since break
    // skips every later check.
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

      // This id is camelCase while the others are snake_case. R.id.sideBar must match the
      // layout's id exactly.
      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tv_side_bar;
      TextView tvSideBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBar == null) {
        break missingId;
      }

      // At this point all four children are non-null. A root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new FragmentTeamMemberChoiceBinding((ConstraintLayout) rootView, recyclerView,
          rvBreadcrumb, sideBar, tvSideBar);
    }
    // If only tv_side_bar is absent, the three earlier lookups succeed and id is left at
    // R.id.tv_side_bar. The exception message then ends with package:id/tv_side_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
