/*
 * Binds the new_contact_item layout's avatar image and its action, description and name texts. The
 * layout is inflated into a required parent, which then serves as the root. bind resolves the four
 * views by id and stops at the first one that is absent.
 */
package com.renvitro.ime.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.contact.R;

public final class NewContactItemBinding implements ViewBinding {
  /**
   * After inflate this is the parent, so only View is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private NewContactItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAction, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go straight into the parent, and binding the parent then finds them among its
    // children.
    inflater.inflate(R.layout.new_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static NewContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Within this block id always holds the id being looked up, so after a break it names the
    // missing view. For example, a missing tv_desc is reported even though iv_avatar and tv_action
    // were found.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new NewContactItemBinding(rootView, ivAvatar, tvAction, tvDesc, tvName);
    }
    // The resource name makes the error readable; an id with no resource would throw a
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
