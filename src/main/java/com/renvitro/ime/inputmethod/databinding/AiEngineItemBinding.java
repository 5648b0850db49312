/*
 * Binds one AI engine row: icon and premium images, a BingoSwitcher, and name and description text
 * views. inflate places the ai_engine_item layout directly into a required parent and binds that
 * parent, so the parent serves as the root. bind checks five children in declaration order and
 * throws on the first one missing.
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
import com.renvitro.ime.res.common.widget.switcher.BingoSwitcher;

public final class AiEngineItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final BingoSwitcher switcher;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private AiEngineItemBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPremium, @NonNull BingoSwitcher switcher, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPremium = ivPremium;
    this.switcher = switcher;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiEngineItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ai_engine_item, parent);
    // The binding's root is parent itself, so each call binds the container, not a separate row
    // view.
    return bind(parent);
  }

  @NonNull
  public static AiEngineItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_icon, iv_premium, switcher, tv_desc, then tv_name. If switcher and tv_name
    // are both absent, only switcher is reported because the block exits at the first null.
    missingId: {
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

      id = R.id.switcher;
      BingoSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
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

      return new AiEngineItemBinding(rootView, ivIcon, ivPremium, switcher, tvDesc, tvName);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
