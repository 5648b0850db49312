/*
 * Binds the ai_chat_action_item layout, which has no root view of its own. inflate adds the
 * layout's views straight into the caller's parent, and bind then uses that parent as the root.
 * bind looks up the drag, icon and premium images, the title text and the divider under the root,
 * in that order, and throws with the first missing ID's resource name.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;

public final class AiChatActionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private AiChatActionItemBinding(@NonNull View rootView, @NonNull ImageView ivDrag,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPremium, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.ivIcon = ivIcon;
    this.ivPremium = ivPremium;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists because the layout's views need a parent container to be inflated
   * into.
   */
  @NonNull
  public static AiChatActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, since the two-argument inflate below would otherwise add the views
    // to nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    inflater.inflate(R.layout.ai_chat_action_item, parent);
    // The views now sit under parent, so parent is the root that is bound.
    return bind(parent);
  }

  @NonNull
  public static AiChatActionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Order of lookups: iv_drag, iv_icon, iv_premium, tv_title, v_divider; the first one that is
    // null stops the rest.
    missingId: {
      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // v_divider is kept as a plain View, so any view type with this ID is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View, so any container passed to
      // inflate or bind works.
      return new AiChatActionItemBinding(rootView, ivDrag, ivIcon, ivPremium, tvTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
