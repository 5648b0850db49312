/*
 * Gives fragment code typed, final references to every view of the vault list layout, so no screen
 * code repeats id lookups. Both inflate overloads create the view tree and then hand it to bind;
 * bind also serves callers who already hold a root. bind looks up each required child by id, in
 * field order, and stops at the first one absent. Only when all are found does it build the
 * object, so one instance stays tied to one complete view tree.
 */
package com.renvitro.ime.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.res.common.databinding.LayoutFabAddBinding;
import com.renvitro.ime.vault.R;

public final class FragmentVaultListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupEdit;

  @NonNull
  public final ImageView ivViewMode;

  /**
   * Binding for the included floating-button layout; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutFabAddBinding layoutFab;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final EpoxyRecyclerView rvBreadcrumb;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvMove;

  private FragmentVaultListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout groupEdit,
      @NonNull ImageView ivViewMode, @NonNull LayoutFabAddBinding layoutFab,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvBreadcrumb,
      @NonNull TitleBar titleBar, @NonNull TextView tvCancel, @NonNull TextView tvCheckAll,
      @NonNull TextView tvDelete, @NonNull TextView tvForward, @NonNull TextView tvMove) {
    this.rootView = rootView;
    this.groupEdit = groupEdit;
    this.ivViewMode = ivViewMode;
    this.layoutFab = layoutFab;
    this.recyclerView = recyclerView;
    this.rvBreadcrumb = rvBreadcrumb;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.tvForward = tvForward;
    this.tvMove = tvMove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater ignores the root's layout_* attributes, and the caller must attach
   * getRoot to a container itself.
   */
  @NonNull
  public static FragmentVaultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left to the next step, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_vault_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaultListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labelled block and skips the constructor. Example: without
    // tv_delete the error names tv_delete even if tv_forward is also missing, because lookups stop
    // at the first gap.
    missingId: {
      id = R.id.group_edit;
      LinearLayout groupEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupEdit == null) {
        break missingId;
      }

      id = R.id.iv_view_mode;
      ImageView ivViewMode = ViewBindings.findChildViewById(rootView, id);
      if (ivViewMode == null) {
        break missingId;
      }

      id = R.id.layout_fab;
      View layoutFab = ViewBindings.findChildViewById(rootView, id);
      if (layoutFab == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding here, before the remaining
      // lookups run.
      LayoutFabAddBinding binding_layoutFab = LayoutFabAddBinding.bind(layoutFab);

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

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type raises
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentVaultListBinding((LinearLayout) rootView, groupEdit, ivViewMode,
          binding_layoutFab, recyclerView, rvBreadcrumb, titleBar, tvCancel, tvCheckAll, tvDelete,
          tvForward, tvMove);
    }
    // getResourceName turns the numeric id into its resource name for the message; a missing view
    // always surfaces as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
