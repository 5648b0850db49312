/*
 * Binds five views of a chat item: a background view, a premium icon, a type icon, a spacer and a
 * type text. inflate puts the layout's views into the caller's parent and then binds that parent,
 * so the parent serves as the root. bind fetches the five children by resource ID, one after
 * another. It returns a binding only when each of them is present, and otherwise throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.R;

public final class ItemAiChatTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View bkg;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvType;

  private ItemAiChatTypeBinding(@NonNull View rootView, @NonNull View bkg,
      @NonNull ImageView ivPremium, @NonNull ImageView ivType, @NonNull Space space,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.ivPremium = ivPremium;
    this.ivType = ivType;
    this.space = space;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static ItemAiChatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing the parent attaches the inflated views to it, and the following bind works on the
    // parent rather than on a separate root.
    inflater.inflate(R.layout.item_ai_chat_type, parent);
    return bind(parent);
  }

  public static ItemAiChatTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each search, the ID is written into id, so leaving the block early keeps the ID that
    // failed. For example, if bkg and iv_premium are found but iv_type is not, id ends as
    // R.id.iv_type, and only that name appears in the message, even if space is missing too.
    missingId: {
      id = R.id.bkg;
      View bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemAiChatTypeBinding(rootView, bkg, ivPremium, ivType, space, tvType);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
