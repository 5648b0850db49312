/*
 * Holds references to the eleven children of the contact_select layout under one root, among them
 * three ConstraintLayout helpers (a Barrier, a Group and a Guideline), an EpoxyRecyclerView and a
 * SideBar. inflate attaches the layout's views to the given parent and then binds on that parent,
 * which becomes the root. bind can also be used on a tree that already contains the layout. It
 * searches the ids in field order and throws a NullPointerException naming the first missing one,
 * so all eleven fields of a returned binding are non-null.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.inputmethod.R;

public final class ContactSelectBinding implements ViewBinding {
  /**
   * The view bind searched and getRoot returns; after inflate it is the parent argument, not a
   * view made from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references; bind requires it
   * like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group, so its visibility is applied to the views it references.
   */
  @NonNull
  public final Group functionButtons;

  /**
   * Typed as plain View, so bind applies no narrower cast and any view class with id guide_bottom
   * satisfies it.
   */
  @NonNull
  public final View guideBottom;

  /**
   * A ConstraintLayout Guideline, a layout helper that is not drawn but is still required by bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivSearchAllContactable;

  @NonNull
  public final ImageView ivSelectContactMoreAction;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final TextView tvAccountTeamName;

  /**
   * Private so that only bind, after all its null checks, can create an instance.
   */
  private ContactSelectBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ImageView close, @NonNull View divider, @NonNull Group functionButtons,
      @NonNull View guideBottom, @NonNull Guideline guideline,
      @NonNull ImageView ivSearchAllContactable, @NonNull ImageView ivSelectContactMoreAction,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SideBar sideBar,
      @NonNull TextView tvAccountTeamName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.close = close;
    this.divider = divider;
    this.functionButtons = functionButtons;
    this.guideBottom = guideBottom;
    this.guideline = guideline;
    this.ivSearchAllContactable = ivSearchAllContactable;
    this.ivSelectContactMoreAction = ivSelectContactMoreAction;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.tvAccountTeamName = tvAccountTeamName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime nulls are not blocked by @NonNull, so this check gives a clear "parent" message
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, so parent is the root that bind searches and getRoot later
    // returns.
    inflater.inflate(R.layout.contact_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failed lookup ends the search. If close and side_bar are both absent, barrier
    // succeeds, id is left at close, and later ids such as side_bar are never checked.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.function_buttons;
      Group functionButtons = ViewBindings.findChildViewById(rootView, id);
      if (functionButtons == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      View guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_search_all_contactable;
      ImageView ivSearchAllContactable = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchAllContactable == null) {
        break missingId;
      }

      id = R.id.iv_select_contact_more_action;
      ImageView ivSelectContactMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectContactMoreAction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_bar;
      // The found view is cast to SideBar on assignment, so side_bar must name that class or a
      // subclass or a ClassCastException is thrown.
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tv_account_team_name;
      TextView tvAccountTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTeamName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new ContactSelectBinding(rootView, barrier, close, divider, functionButtons,
          guideBottom, guideline, ivSearchAllContactable, ivSelectContactMoreAction, recyclerView,
          sideBar, tvAccountTeamName);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
