/*
 * Inflates one layout resource and resolves three required child views by ID: a scrolling Epoxy
 * list, a title bar and a text view. These are held in final fields next to the ConstraintLayout
 * root. Both inflate overloads funnel into bind, which looks the children up in a fixed order.
 * bind either builds the instance or throws, naming the first ID it could not find.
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
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.team.R;

public final class FragmentTeamMemberSingleChoiceByDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTeamName;

  private FragmentTeamMemberSingleChoiceByDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamMemberSingleChoiceByDepartmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived from a container and nothing is attached,
    // so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamMemberSingleChoiceByDepartmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted, so the parent only
    // supplies layout params and adding happens below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_team_member_single_choice_by_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamMemberSingleChoiceByDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first missing view. Later views are not searched.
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

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails with
      // ClassCastException rather than the missing-ID error.
      return new FragmentTeamMemberSingleChoiceByDepartmentBinding((ConstraintLayout) rootView,
          recyclerView, titleBar, tvTeamName);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
