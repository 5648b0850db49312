/*
 * Binds the views of a chat item that holds a copy icon, a content text and a usage text. inflate
 * adds the layout's views directly into the caller's parent and then hands that parent to bind.
 * bind finds each required child by resource ID and builds the binding only when all three exist.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.R;

public final class ItemAiChatTextLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUsage;

  private ItemAiChatTextLeftBinding(@NonNull View rootView, @NonNull ImageView ivCopy,
      @NonNull TextView tvContent, @NonNull TextView tvUsage) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvContent = tvContent;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static ItemAiChatTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once, even though the parameter is marked
    // non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the new views to it. bind then searches that same parent,
    // so getRoot returns the parent that was passed in, not a freshly created view.
    inflater.inflate(R.layout.item_ai_chat_text_left, parent);
    return bind(parent);
  }

  public static ItemAiChatTextLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view. This order also decides which view is reported when several are missing.
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      return new ItemAiChatTextLeftBinding(rootView, ivCopy, tvContent, tvUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
