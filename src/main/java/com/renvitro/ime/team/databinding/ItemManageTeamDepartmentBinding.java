/*
 * Binds eight required children of one layout that is inflated into a caller's container. The
 * children are a ConstraintLayout Barrier, two images, two text views and three plain views.
 * inflate adds the views to the container and passes that container to bind, where it becomes the
 * root. bind collects the children in field order and, if any is absent, throws naming the first
 * missing ID.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.team.R;

public final class ItemManageTeamDepartmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Barrier positions other views rather than showing content, but bind still treats it as
   * required like any other child, so removing it from the layout breaks binding.
   */
  @NonNull
  public final Barrier barrierRightIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field and the two after it are typed as plain View, so any view class under these IDs
   * satisfies bind; only presence is checked.
   */
  @NonNull
  public final View vClickArea;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vLevelSpace;

  private ItemManageTeamDepartmentBinding(@NonNull View rootView,
      @NonNull Barrier barrierRightIcon, @NonNull ImageView ivCheck, @NonNull ImageView ivDrag,
      @NonNull TextView tvCount, @NonNull TextView tvTitle, @NonNull View vClickArea,
      @NonNull View vDivider, @NonNull View vLevelSpace) {
    this.rootView = rootView;
    this.barrierRightIcon = barrierRightIcon;
    this.ivCheck = ivCheck;
    this.ivDrag = ivDrag;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vClickArea = vClickArea;
    this.vDivider = vDivider;
    this.vLevelSpace = vLevelSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageTeamDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because the layout's views must go
    // into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; parent itself is then the root handed to bind.
    inflater.inflate(R.layout.item_manage_team_department, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemManageTeamDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // The search order follows the field order. id is set before each lookup so a break leaves it
    // on the earliest missing ID; for example, a missing v_divider is reported even if
    // v_level_space is also absent.
    missingId: {
      id = R.id.barrier_right_icon;
      Barrier barrierRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_click_area;
      View vClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vClickArea == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_level_space;
      View vLevelSpace = ViewBindings.findChildViewById(rootView, id);
      if (vLevelSpace == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Three plain View parameters and two TextView
      // ones are adjacent, so a swap would compile and misbind.
      return new ItemManageTeamDepartmentBinding(rootView, barrierRightIcon, ivCheck, ivDrag,
          tvCount, tvTitle, vClickArea, vDivider, vLevelSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName so the missing child is reported by name, not by raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
