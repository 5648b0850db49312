/*
 * Binds the views of the fragment_team_admin layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the root to
 * bind, which finds each of the nine required children by id. The private constructor only stores
 * what bind found. A missing child, or a root that is not a ConstraintLayout, stops bind with an
 * exception, so a returned binding has every field set.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class FragmentTeamAdminBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as the layout's top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelected;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, not to a view of its own.
   */
  @NonNull
  public final Group groupEdit;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSelectedCount;

  private FragmentTeamAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelected, @NonNull Group groupEdit, @NonNull ImageView ivAdd,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvCancel, @NonNull TextView tvCheckAll, @NonNull TextView tvDone,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.clSelected = clSelected;
    this.groupEdit = groupEdit;
    this.ivAdd = ivAdd;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvCheckAll = tvCheckAll;
    this.tvDone = tvDone;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. Passing parent still lets the inflater build layout
    // params for the root from the parent's type, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_team_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_selected;
      // Each lookup searches below rootView. The order of these steps decides which id is reported
      // when several views are missing: with both iv_add and tv_done absent, the message names
      // iv_add.
      ConstraintLayout clSelected = ViewBindings.findChildViewById(rootView, id);
      if (clSelected == null) {
        break missingId;
      }

      id = R.id.group_edit;
      Group groupEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupEdit == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentTeamAdminBinding((ConstraintLayout) rootView, clSelected, groupEdit, ivAdd,
          recyclerView, titleBar, tvCancel, tvCheckAll, tvDone, tvSelectedCount);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName returns
    // the full package:type/entry name, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
