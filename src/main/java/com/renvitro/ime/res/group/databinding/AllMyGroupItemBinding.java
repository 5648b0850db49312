/*
 * Binds the all_my_group_item layout. inflate attaches its views to a parent and passes that
 * parent to bind, which looks up six required views by ID, two ImageViews and then four TextViews,
 * and keeps them in public fields. If any is absent, bind throws a NullPointerException naming the
 * first missing ID, so getRoot and the fields are set only for a complete layout.
 */
package com.renvitro.ime.res.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.group.R;

public final class AllMyGroupItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGroupState;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind, after all six lookups have returned a view.
   */
  private AllMyGroupItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMore, @NonNull TextView tvCount, @NonNull TextView tvGroupState,
      @NonNull TextView tvGroupType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.tvCount = tvCount;
    this.tvGroupState = tvGroupState;
    this.tvGroupType = tvGroupType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the view bind was given, which is the parent when the binding is built through
    // inflate.
    return rootView;
  }

  @NonNull
  public static AllMyGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, so the binding's views live in parent's tree.
    inflater.inflate(R.layout.all_my_group_item, parent);
    return bind(parent);
  }

  @NonNull
  public static AllMyGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out with id naming the view not found; e.g. if only tv_group_type is
    // missing, the four lookups before it pass and the message names tv_group_type.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_group_state;
      TextView tvGroupState = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupState == null) {
        break missingId;
      }

      id = R.id.tv_group_type;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AllMyGroupItemBinding(rootView, ivAvatar, ivMore, tvCount, tvGroupState,
          tvGroupType, tvName);
    }
    // Resolved only on failure, so a successful bind does no resource name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
