/*
 * Binds a team list row's views, a check icon and three text fields for state, team name and
 * owner, from the team_change_item layout. inflate attaches the layout's views to the given parent
 * and binds against the parent, so the parent becomes the binding root. bind can also be called on
 * any view that already holds those children.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class TeamChangeItemBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamOwner;

  private TeamChangeItemBinding(@NonNull View rootView, @NonNull ImageView ivChecked,
      @NonNull TextView tvState, @NonNull TextView tvTeamName, @NonNull TextView tvTeamOwner) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvState = tvState;
    this.tvTeamName = tvTeamName;
    this.tvTeamOwner = tvTeamOwner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, which is why bind gets parent
    // and not the return value.
    inflater.inflate(R.layout.team_change_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TeamChangeItemBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup, so a failed lookup leaves the offending ID here for
    // the error message.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_owner;
      TextView tvTeamOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOwner == null) {
        break missingId;
      }

      return new TeamChangeItemBinding(rootView, ivChecked, tvState, tvTeamName, tvTeamOwner);
    }
    // E.g. if only tv_team_owner is missing, the first three lookups pass and the message names
    // tv_team_owner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
