/*
 * Inflates a layout into a caller's container and resolves three children under it: a SwitchView
 * and two text views. The container itself is kept as the root. bind, used by inflate or called
 * directly, finds each child in order and throws naming the first absent ID.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SwitchView;
import com.renvitro.ime.team.R;

public final class ItemTeamDepartmentVisibleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchView switcher;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemTeamDepartmentVisibleBinding(@NonNull View rootView,
      @NonNull SwitchView switcher, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamDepartmentVisibleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with the message "parent", since the layout is only inflated into
    // an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is why bind receives parent rather than a
    // separate root.
    inflater.inflate(R.layout.item_team_department_visible, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTeamDepartmentVisibleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switcher;
      // The view under this ID must be a SwitchView or a subclass, or the implicit cast fails even
      // though the view exists.
      SwitchView switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when switcher, tvTip and tvTitle were all found.
      return new ItemTeamDepartmentVisibleBinding(rootView, switcher, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
