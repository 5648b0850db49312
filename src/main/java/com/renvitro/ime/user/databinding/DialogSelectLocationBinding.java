/*
 * Binds the location-selection dialog layout: a ConstraintLayout with a title, cancel and confirm
 * text views, and three SettingItemView rows. Both inflate paths end in bind. bind looks up the
 * six children by id in declaration order and builds the binding only when all are found.
 * Otherwise it throws with the resource name of the first missing one.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.user.R;

public final class DialogSelectLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * findChildViewById returns whatever view carries the id, so a view of another class at
   * item_all_area would fail with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final SettingItemView itemAllArea;

  @NonNull
  public final SettingItemView itemSelectByLocation;

  @NonNull
  public final SettingItemView itemVisible;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull SettingItemView itemAllArea, @NonNull SettingItemView itemSelectByLocation,
      @NonNull SettingItemView itemVisible, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.itemAllArea = itemAllArea;
    this.itemSelectByLocation = itemSelectByLocation;
    this.itemVisible = itemVisible;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is added to parent at most once, by the branch
    // below.
    View root = inflater.inflate(R.layout.dialog_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it pointing at the missing view;
      // if btnConfirm is absent, btnCancel is found, id stays at R.id.btnConfirm, and the
      // SettingItemView lookups never run.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.item_all_area;
      SettingItemView itemAllArea = ViewBindings.findChildViewById(rootView, id);
      if (itemAllArea == null) {
        break missingId;
      }

      id = R.id.item_select_by_location;
      SettingItemView itemSelectByLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectByLocation == null) {
        break missingId;
      }

      id = R.id.item_visible;
      SettingItemView itemVisible = ViewBindings.findChildViewById(rootView, id);
      if (itemVisible == null) {
        break missingId;
      }

      // tv_title is also used by the forgot-password dialog; each lookup searches only under this
      // rootView, so the two layouts do not clash.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each argument is non-null, since any null lookup broke out earlier; a root that is not a
      // ConstraintLayout throws at this cast.
      return new DialogSelectLocationBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          itemAllArea, itemSelectByLocation, itemVisible, tvTitle);
    }
    // The NullPointerException carries the full resource name held in id, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
