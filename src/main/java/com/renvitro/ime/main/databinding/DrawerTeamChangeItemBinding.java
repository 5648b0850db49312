/*
 * Binds the drawer_team_change_item layout by inflating it directly into a caller-supplied parent,
 * which then serves as the binding's root. bind looks up four views beneath that root by ID and
 * throws a NullPointerException naming the first absent one, so every field is set in a returned
 * instance.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.main.R;

public final class DrawerTeamChangeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvMemberIdentity;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTeamName;

  private DrawerTeamChangeItemBinding(@NonNull View rootView, @NonNull ImageView ivChecked,
      @NonNull TextView tvMemberIdentity, @NonNull TextView tvState, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvState = tvState;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated into parent and attached to it at once, and parent rather than a
   * separate root is bound, so getRoot returns the caller's ViewGroup. Inflating twice into the
   * same parent adds the views twice, and bind then resolves each ID to one of the duplicate
   * matches.
   */
  @NonNull
  public static DrawerTeamChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a message naming the argument before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.drawer_team_change_item, parent);
    return bind(parent);
  }

  @NonNull
  public static DrawerTeamChangeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_member_identity;
      TextView tvMemberIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdentity == null) {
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

      // No cast is needed because the root is kept as a plain View, whatever its type.
      return new DrawerTeamChangeItemBinding(rootView, ivChecked, tvMemberIdentity, tvState,
          tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
