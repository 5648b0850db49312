/*
 * Binds the fragment_edit_group_members layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up ten required child views by id in a fixed order. It
 * stores them, with the ConstraintLayout root, in one holder whose fields are all final. A caller
 * may either inflate a fresh tree or pass an already inflated root to bind. Both paths end in the
 * same checks, so a holder only exists when every one of the ten views was found.
 */
package com.renvitro.ime.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.group.R;
import com.renvitro.ime.group.edit.EditGroupMemberBottomView;

public final class FragmentEditGroupMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final EditGroupMemberBottomView layoutEditMemberBottom;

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

  @NonNull
  public final View vBgSearch;

  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this constructor, after each lookup has returned non-null, so no public field
   * is ever null.
   */
  private FragmentEditGroupMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull EditGroupMemberBottomView layoutEditMemberBottom,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvBreadcrumb,
      @NonNull SideBar sideBar, @NonNull TitleBar titleBar, @NonNull TextView tvSideBar,
      @NonNull View vBgSearch, @NonNull View vDivider) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.layoutEditMemberBottom = layoutEditMemberBottom;
    this.recyclerView = recyclerView;
    this.rvBreadcrumb = rvBreadcrumb;
    this.sideBar = sideBar;
    this.titleBar = titleBar;
    this.tvSideBar = tvSideBar;
    this.vBgSearch = vBgSearch;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it; attaching is done by addView below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGroupMembersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id still names the
    // view that was not found.
    missingId: {
      id = R.id.et_search;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when nothing has this id.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout_edit_member_bottom;
      EditGroupMemberBottomView layoutEditMemberBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditMemberBottom == null) {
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

      id = R.id.v_bg_search;
      View vBgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vBgSearch == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when all ten views were found.
      return new FragmentEditGroupMembersBinding((ConstraintLayout) rootView, etSearch, ivClear,
          layoutEditMemberBottom, recyclerView, rvBreadcrumb, sideBar, titleBar, tvSideBar,
          vBgSearch, vDivider);
    }
    // Only the first missing view in check order is reported: if both iv_clear and sideBar are
    // absent, id holds R.id.iv_clear and the message ends in its full resource name, in the form
    // package:id/iv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
