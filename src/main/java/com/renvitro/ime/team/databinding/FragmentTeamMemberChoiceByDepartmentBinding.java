/*
 * Binds the fragment_team_member_choice_by_department layout, which needs only two
 * EpoxyRecyclerView children under a ConstraintLayout root. Either inflate overload builds the
 * tree and passes its root to bind. bind resolves recycler_view, then rv_breadcrumb, and throws
 * with the missing id's resource name if either is absent.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.team.R;

public final class FragmentTeamMemberChoiceByDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final EpoxyRecyclerView rvBreadcrumb;

  private FragmentTeamMemberChoiceByDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvBreadcrumb) {
    // Both list fields share a type, so their order must match the call in bind. Swapping them
    // would compile and bind each field to the other list.
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rvBreadcrumb = rvBreadcrumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamMemberChoiceByDepartmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamMemberChoiceByDepartmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so layout params come from it while the return
    // value stays the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_team_member_choice_by_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamMemberChoiceByDepartmentBinding bind(@NonNull View rootView) {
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

      return new FragmentTeamMemberChoiceByDepartmentBinding((ConstraintLayout) rootView,
          recyclerView, rvBreadcrumb);
    }
    // With recycler_view present but rv_breadcrumb absent, id holds R.id.rv_breadcrumb here, and
    // the message ends in id/rv_breadcrumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
