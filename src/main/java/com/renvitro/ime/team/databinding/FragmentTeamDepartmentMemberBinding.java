/*
 * Binds the department member screen's layout to typed fields: a Group, an Epoxy list, a SideBar,
 * several text views, and an included layout held as a LayoutFabAddBinding. inflate hands the root
 * to bind, which checks fifteen IDs in order. For the included layout, bind wraps the found view
 * in its own binding before continuing. As in the other bindings, the first missing ID ends the
 * search with a NullPointerException, and the private constructor only ever receives a complete
 * set of references.
 */
package com.renvitro.ime.team.databinding;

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
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.res.common.databinding.LayoutFabAddBinding;
import com.renvitro.ime.team.R;

public final class FragmentTeamDepartmentMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelected;

  /**
   * A constraint Group. Setting its visibility applies to all the views the layout lists as its
   * members, with one call.
   */
  @NonNull
  public final Group groupEdit;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds a nested binding object, not a View, so the included layout's children are reached
   * through it rather than through this class's fields.
   */
  @NonNull
  public final LayoutFabAddBinding layoutFab;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * sideBar and tvSideBar come from separate IDs, sideBar and tv_side_bar. The first keeps its
   * camel-case resource name, so bind looks up R.id.sideBar exactly as written.
   */
  @NonNull
  public final SideBar sideBar;

  /**
   * A plain ConstraintLayout, whereas the department manage screen binds the same title_bar ID to
   * a TitleBar view. Only ConstraintLayout methods are available here.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSideBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the LayoutFabAddBinding already built rather than the raw included view, so the raw
   * view is not kept in a field of its own.
   */
  private FragmentTeamDepartmentMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelected, @NonNull Group groupEdit, @NonNull ImageView ivBack,
      @NonNull LayoutFabAddBinding layoutFab, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SideBar sideBar, @NonNull ConstraintLayout titleBar, @NonNull TextView tvCancel,
      @NonNull TextView tvCheckAll, @NonNull TextView tvDone, @NonNull TextView tvManage,
      @NonNull TextView tvMemberCount, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvSideBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSelected = clSelected;
    this.groupEdit = groupEdit;
    this.ivBack = ivBack;
    this.layoutFab = layoutFab;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvCheckAll = tvCheckAll;
    this.tvDone = tvDone;
    this.tvManage = tvManage;
    this.tvMemberCount = tvMemberCount;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSideBar = tvSideBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamDepartmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamDepartmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_team_department_member, parent, false);
    // If attachToParent is true, parent must be non-null. inflate used attachToRoot false, so root
    // is the layout root, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamDepartmentMemberBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order. The first null leaves id at that ID and skips every lookup
      // after it.
      id = R.id.cl_selected;
      ConstraintLayout clSelected = ViewBindings.findChildViewById(rootView, id);
      if (clSelected == null) {
        break missingId;
      }

      id = R.id.group_edit;
      Group groupEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The include's ID is checked as a plain View, since the type of its root is decided by the
      // included layout.
      id = R.id.layout_fab;
      View layoutFab = ViewBindings.findChildViewById(rootView, id);
      if (layoutFab == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view and the later IDs are checked. If it throws,
      // that exception leaves this method directly rather than through the missing-ID path below.
      LayoutFabAddBinding binding_layoutFab = LayoutFabAddBinding.bind(layoutFab);

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Example: if every view up to tv_selected_count is found but tv_side_bar is missing, id
      // stays R.id.tv_side_bar and tv_title is never looked up.
      id = R.id.tv_side_bar;
      TextView tvSideBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups and the nested bind succeed. The root cast fails
      // with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentTeamDepartmentMemberBinding((ConstraintLayout) rootView, clSelected,
          groupEdit, ivBack, binding_layoutFab, recyclerView, sideBar, titleBar, tvCancel,
          tvCheckAll, tvDone, tvManage, tvMemberCount, tvSelectedCount, tvSideBar, tvTitle);
    }
    // getResourceName converts the failing int ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
