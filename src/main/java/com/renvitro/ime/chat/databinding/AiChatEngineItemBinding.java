/*
 * Binds the ai_chat_engine_item layout by adding its views straight into a caller-supplied parent
 * and treating that parent as the root. bind resolves the check, icon and premium images and the
 * name and description texts under the root. If any one is missing it throws with that ID's
 * resource name, so a returned binding always has all five views.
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

public final class AiChatEngineItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private AiChatEngineItemBinding(@NonNull View rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivIcon, @NonNull ImageView ivPremium, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.ivPremium = ivPremium;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required here because the layout's views are added into it and not under a new
   * root of their own.
   */
  @NonNull
  public static AiChatEngineItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call adds the inflated views to parent right away.
    inflater.inflate(R.layout.ai_chat_engine_item, parent);
    // bind searches parent, so other views already in parent that share one of these IDs could be
    // found instead.
    return bind(parent);
  }

  @NonNull
  public static AiChatEngineItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Lookups go iv_check, iv_icon, iv_premium, tv_desc, tv_name, and the first null ends the
    // block.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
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

      return new AiChatEngineItemBinding(rootView, ivCheck, ivIcon, ivPremium, tvDesc, tvName);
    }
    // Example: if tv_desc is absent, id is R.id.tv_desc here, tv_name is never looked up, and the
    // message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
